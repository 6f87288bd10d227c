/*
 * Plays a voice mail once MailManager has finished caching it.
 */
package com.nd.hellotoy.fragment.chat;

import android.util.Log;

import com.nd.hellotoy.bs.process.MailManager;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.db.table.MailItem;

class MailDownloadListener implements MailManager.MailCacheCallback {
    final VoicePlayManager owner;
    final MailItem mailItem;
    final VoicePlayer.PlayCallback downloadCallback;

    MailDownloadListener(VoicePlayManager owner, MailItem mailItem, VoicePlayer.PlayCallback downloadCallback) {
        this.owner = owner;
        this.mailItem = mailItem;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onCached(MailItem item) {
        // The item is marked read and saved before playback starts. Its local path is then played
        // with the callback given at construction. If caching fails, only a debug log line is
        // written; the mail stays unread and the callback is never called.
        mailItem.setRead(1);

        MailManager.updateMailRead(mailItem);

        VoicePlayer.playLocal(mailItem.getLocalUrl(), downloadCallback);
    }

    @Override
    public void onCacheFailed() {
        Log.d("mail", "downmail fail");
    }
}
