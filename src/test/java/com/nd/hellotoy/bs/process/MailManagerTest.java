/*
 * Stores MailItem rows through MailManager and reads them back with queryMailPage, whose result
 * maps a key to one page of mails. setUp takes the singleton and empties the MailItem table, so
 * rows from earlier tests never show up in a page. The helper builds a MailDetail with a fixed
 * sender and type, so each test varies only id, time and content.
 */
package com.nd.hellotoy.bs.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.MsgEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** In the family chat, a mail is kept as a row of the local database and read back a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class MailManagerTest {

    private MailManager manager;

    @Before
    public void setUp() {
        // The manager is a shared singleton; only the table is reset between tests, not the
        // manager.
        manager = MailManager.getInstance();
        DataSupport.deleteAll(MailItem.class);
    }

    private static MsgEntity.MailDetail detail(long mailId, long sendTime, String content) {
        MsgEntity.MailDetail detail = new MsgEntity.MailDetail();
        detail.mailId = mailId;
        detail.sendId = 7;
        detail.mailType = 1;
        detail.content = content;
        detail.sendTime = sendTime;
        return detail;
    }

    /** A pushed mail is stored as the chat does it and comes back on the first page. */
    @Test
    public void pushedMailIsSavedAndReadBack() {
        manager.addMail(new MailItem(detail(101, 1700000000L, "hello")));

        // The page map holds one entry: page 0 is read at key 1 here and page 1 at key 2 below, so
        // the key is the page index plus one.
        HashMap<Integer, ArrayList<MailItem>> page = manager.queryMailPage(0);

        ArrayList<MailItem> mails = page.get(1);
        assertEquals(1, mails.size());
        MailItem mail = mails.get(0);
        assertEquals(101, mail.getMailId());
        assertEquals(7, mail.getSenderId());
        assertEquals(1, mail.getMailType());
        assertEquals("hello", mail.getContent());
        assertEquals(1700000000L, mail.getSendTime());
        // A positive id shows the row was actually written to the table.
        assertTrue(mail.getId() > 0);
    }

    /** The same mail stored again (push, then the server's list) replaces its row: it is read once, as marked read. */
    @Test
    public void sameMailIdKeepsOneRow() {
        manager.addMail(new MailItem(detail(5, 100L, "first")));
        MailItem again = new MailItem(detail(5, 100L, "first"));
        again.setRead(1);
        // updateMailRead is static and gets a separate object with the same mailId; a second row
        // would make the size 2, so the row must be matched by mailId.
        MailManager.updateMailRead(again);

        ArrayList<MailItem> mails = manager.queryMailPage(0).get(1);
        assertEquals(1, mails.size());
        assertEquals(1, mails.get(0).getRead());
    }

    /** Page 0 holds the newest 20 mails, oldest first; page 1 the rest; past the end there is no page. */
    @Test
    public void pagesRunFromNewestBack() {
        // Adds PAGE_SIZE + 1 mails whose send time grows with the id, so mail 1 is the oldest and
        // is the one that spills onto page 1.
        for (int i = 1; i <= MailManager.PAGE_SIZE + 1; i++) {
            manager.addMail(new MailItem(detail(i, 1000L + i, "m" + i)));
        }

        ArrayList<MailItem> newest = manager.queryMailPage(0).get(1);
        assertEquals(MailManager.PAGE_SIZE, newest.size());
        // With PAGE_SIZE 20: the newest 20 are ids 2 to 21, listed oldest first, so the page
        // starts at 2 and ends at 21.
        assertEquals(2, newest.get(0).getMailId());
        assertEquals(MailManager.PAGE_SIZE + 1, newest.get(newest.size() - 1).getMailId());

        ArrayList<MailItem> older = manager.queryMailPage(1).get(2);
        assertEquals(1, older.size());
        assertEquals(1, older.get(0).getMailId());

        // Page 2 would start past all 21 rows, so the map comes back empty rather than holding an
        // empty list.
        assertTrue(manager.queryMailPage(2).isEmpty());
    }
}
