/*
 * Singleton that owns the family chat's mail storage and starts the network steps for it. Sending
 * goes through chained callbacks, an upload to FileUploader and then the inbox notice, each in its
 * own class that reports to a MailSaveCallback; text mails skip the upload. MailItem rows are
 * written only through addMail, under the MailManager class lock, and read back sorted by send
 * time for paging. Received raw details are kept separately in an in-memory map.
 */
package com.nd.hellotoy.bs.process;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.litepal.crud.DataSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The family chat's mails: sends voice, image and text mails to the group, fetches mails from
 * the server, keeps every mail as a row of the local database (one row per mail id) and reads
 * them back page by page, newest page first.
 */
public class MailManager {

    /** Mails per page of the local history. */
    static final int PAGE_SIZE = 20;

    private static MailManager instance;

    /** The raw server details of the mails received since start, by mail id. */
    private final HashMap<Long, MsgEntity.MailDetail> messages = new HashMap<Long, MsgEntity.MailDetail>();

    public interface MailListCallback {
        void onMailsReceived(ArrayList<MailItem> items);

        void onFailure();
    }

    public interface MailSaveCallback {
        void onSaved(MailItem mailItem);

        void onSaveFailed();
    }

    public interface MailCacheCallback {
        void onCached(MailItem item);

        void onCacheFailed();
    }

    /**
     * Locks MailManager.class, the same monitor that addMail and queryMailPage hold, so it waits
     * while a database access is in progress.
     */
    public static synchronized MailManager getInstance() {
        if (instance == null) {
            instance = new MailManager();
        }
        return instance;
    }

    // ---- sending ----------------------------------------------------------------------------

    /**
     * Uploads the recorded voice file and sends it to the group as a voice mail of the given
     * length in seconds. The mail id is the local id the chat gave the mail.
     */
    public void sendVoiceMail(boolean resend, long mailId, long timeBase, int duration, String path,
                              MailSaveCallback callback) {
        // The url starts empty and the recorded file's path is kept; AudioDownloadCallback fills
        // in the url once the upload returns it.
        MailItem item = new MailItem(timeBase, duration, "", path, mailId);
        item.setMailType(0);
        // The group id is read from the session now, so the mail goes to the group that was
        // current at sending time even if the upload finishes later.
        FileUploader.upload(new File(path), 2,
                new AudioDownloadCallback(this, item, UserSession.getGroupId(), callback));
    }

    /** Uploads the picture and sends it to the group as an image mail with its size. */
    public void sendImageMail(boolean resend, long mailId, long timeBase, String path, MailSaveCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the picture's bounds are decoded, not its pixels, to send the width and height with
        // the mail. A file that cannot be decoded leaves both at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        FileUploader.upload(new File(path), 1, new ImageMailCallback(this, options.outWidth, options.outHeight,
                mailId, path, UserSession.getGroupId(), callback));
    }

    /** Sends the text to the group as a text mail. */
    public void sendTextMail(boolean resend, long mailId, long timeBase, String text, MailSaveCallback callback) {
        // No upload step is needed; TextMailCallback receives the text and the local id together
        // with the caller's callback.
        ToyApi.InboxApi.sendNoticeText(UserSession.getGroupId(), text, new TextMailCallback(this, mailId, text, callback));
    }

    // ---- fetching ---------------------------------------------------------------------------

    /**
     * Asks the server for the group's mails sent between the two times; the mails are stored
     * before the callback gets them.
     */
    public void fetchMailList(long beginTime, long endTime, MailListCallback callback) {
        ToyApi.InboxApi.listNotices(beginTime, endTime, new MsgListCallback(this, callback));
    }

    /** Downloads a mail's file and keeps its local path on the mail; then marks it read. */
    public void cacheMailUrl(MailItem item, MailCacheCallback callback) {
        FileUploader.downloadFile(item.getUrl(), new LocalUrlCallback(this, item, callback));
    }

    // ---- the local database -----------------------------------------------------------------

    /** Stores the mail, replacing the row of the same mail id if there is one. */
    public void addMail(MailItem item) {
        // The class lock makes find-then-write atomic; without it, two threads could both miss the
        // row for one mail id and save two rows. Example: if database row 7 already holds mail id
        // 42, a new item with mail id 42 rewrites row 7 instead of adding a row.
        synchronized (MailManager.class) {
            // Scans every stored row, so each write costs a read of the whole table.
            MailItem stored = findByMailId(item.getMailId());
            if (stored != null) {
                item.update(stored.getId());
            } else {
                item.save();
            }
        }
    }

    public void addMailList(List<MailItem> items) {
        // Each item takes and releases the lock on its own, so another thread's write may land
        // between two items of the list.
        for (MailItem item : items) {
            addMail(item);
        }
    }

    /** Keeps the raw server detail of a received mail. */
    public void addMsg(MsgEntity.MailDetail detail) {
        // Guarded by the map itself, separately from the database lock; a later detail with the
        // same mail id replaces the earlier one.
        synchronized (messages) {
            messages.put(detail.mailId, detail);
        }
    }

    public void addMsgList(List<MsgEntity.MailDetail> details) {
        for (MsgEntity.MailDetail detail : details) {
            addMsg(detail);
        }
    }

    /**
     * One page of stored mails, oldest first: page 0 holds the newest PAGE_SIZE mails, page 1
     * the ones before them, and so on. The map's one key is the next page to ask for; an empty
     * map means there are no more mails.
     */
    public HashMap<Integer, ArrayList<MailItem>> queryMailPage(int page) {
        List<MailItem> all;
        synchronized (MailManager.class) {
            // Only the read is locked; sorting and paging happen outside the lock.
            all = DataSupport.findAll(MailItem.class);
        }
        Collections.sort(all, new Comparator<MailItem>() {
            @Override
            public int compare(MailItem a, MailItem b) {
                // Sorts newest first by send time. Collections.sort is stable, so mails with equal
                // times keep the order the database returned.
                return Long.compare(b.getSendTime(), a.getSendTime());
            }
        });
        HashMap<Integer, ArrayList<MailItem>> result = new HashMap<Integer, ArrayList<MailItem>>();
        // Example: with 45 mails, page 0 takes indices 0 to 19 and page 2 takes 40 to 44 (five
        // mails). Page 3 starts at 60, which is past the end, so it is empty.
        int from = page * PAGE_SIZE;
        if (page < 0 || from >= all.size()) {
            return result;
        }
        ArrayList<MailItem> items = new ArrayList<MailItem>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
        // Reversed so that the page reads from oldest to newest.
        Collections.reverse(items);
        // The key is page + 1 even on the last page, so the end only shows as an empty map on the
        // following call.
        result.put(page + 1, items);
        return result;
    }

    /** Writes the mail's read state to its row. */
    public static void updateMailRead(MailItem item) {
        // Nothing is changed here; the caller sets the read state on the item first, as
        // MarkReadTask does.
        getInstance().addMail(item);
    }

    /** Sets the mail's flag and writes it to its row. */
    public static void updateMailFlag(MailItem item, int flag) {
        item.setFlag(flag);
        getInstance().addMail(item);
    }

    private static MailItem findByMailId(long mailId) {
        // Returns the first row with the mail id, or null; its only caller, addMail, holds the
        // class lock.
        for (MailItem stored : DataSupport.findAll(MailItem.class)) {
            if (stored.getMailId() == mailId) {
                return stored;
            }
        }
        return null;
    }

    /** Marks the given mails read, off the main thread. */
    public static class MarkReadTask extends AsyncTask<MailItem, Void, Void> {
        @Override
        protected Void doInBackground(MailItem... items) {
            for (MailItem item : items) {
                // Runs on the task's background thread, and each item is written under the class
                // lock on its own.
                item.setRead(1);
                updateMailRead(item);
            }
            return null;
        }
    }
}
