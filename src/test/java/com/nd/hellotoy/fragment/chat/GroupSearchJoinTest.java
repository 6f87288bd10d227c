/*
 * Checks joining by searching for the family's number. setUp creates the family on the owner's
 * phone, then registers and logs in the second phone. The test searches for the id, reads the
 * single result row, presses its join control and waits for the confirmation toast. It then logs
 * in as the owner and fetches the request history to find the member's "apply" message. A second
 * test covers input the search rejects and an id with no match.
 */
package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** A second user finds the family group by its id and asks to join; the owner gets the request. */
@RunWith(RobolectricTestRunner.class)
public class GroupSearchJoinTest {

    private ChatTabSupport app;
    private MsgEntity.GroupDetial family;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
        app.bindToy("JOIN27");
        family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        app.logIn(ChatTabSupport.OTHER_PHONE);
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    /**
     * Sets the text and fires the keyboard's search action on the field; no button is pressed.
     */
    private static void search(FragGroupSearchList screen, String text) {
        screen.searchEdit.setText(text);
        screen.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void findsTheGroupByIdAndTheOwnerGetsTheJoinRequest() throws Exception {
        final FragGroupSearchList screen = ChatTabSupport.open(FragGroupSearchList.class, null);
        search(screen, String.valueOf(family.groupId));
        // Waits for exactly one result, since the search runs asynchronously.
        ChatTabSupport.waitFor(() -> screen.groupList.size() == 1);
        // Builds the row straight from the adapter rather than from the list's laid-out children,
        // so the test does not depend on layout; clicks go to this row's views.
        View row = screen.groupAdapter.getView(0, null, screen.resultList);
        assertEquals(family.groupName, ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals(String.valueOf(family.groupId), ((TextView) row.findViewById(R.id.tvCode)).getText().toString());

        // tvAgree is the row's join control; the toast below confirms the request left.
        row.findViewById(R.id.tvAgree).performClick();
        ChatTabSupport.waitFor(() -> "Your request has been sent".equals(ShadowToast.getTextOfLatestToast()));

        // the owner's request centre reads it from the requests account (msg_from 1)
        app.logIn(ChatTabSupport.PHONE);
        final AtomicReference<MessageHistory.MessageHistoryResponse> log = new AtomicReference<>();
        new MessageHistory().fetchHistory(1, 1, 10, new MessageHistory.MessageHistoryListener() {
            @Override
            public void onSuccess(MessageHistory.MessageHistoryResponse response) {
                log.set(response);
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
        // Waits for the listener to deliver the history before its size is read.
        ChatTabSupport.await(log);
        assertEquals(1, log.get().messages.size());
        MessageEntity request = log.get().messages.get(0);
        assertEquals("apply", request.msgType);
        assertTrue(request.msgContent, request.msgContent.startsWith(ChatTabSupport.OTHER_PHONE));
    }

    @Test
    public void refusesLettersAndShowsTheHintForAnUnknownId() throws Exception {
        final FragGroupSearchList screen = ChatTabSupport.open(FragGroupSearchList.class, null);
        // Letters are rejected at once with a toast, so no wait is needed before the assertion.
        search(screen, "fam1");
        assertEquals("Please enter numbers only", ShadowToast.getTextOfLatestToast());

        // An id 999 past the family's is expected to match no family. The empty view then appears
        // only after the server answers.
        search(screen, String.valueOf(family.groupId + 999));
        ChatTabSupport.waitFor(() -> screen.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.groupList.size());
    }
}
