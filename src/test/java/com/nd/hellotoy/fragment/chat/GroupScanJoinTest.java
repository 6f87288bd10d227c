/*
 * Checks both scan paths into joining a family. In the first, the join screen starts the capture
 * activity and receives a scanned "group:<id>". In the second, the scanned family's card opens
 * directly from its id. setUp binds a toy as the owner's phone, keeps the family, registers the
 * second phone and logs it in, so both tests act as the would-be member. ownersRequest then logs
 * back in as the owner and reads the request history. The test passes only if exactly one "apply"
 * message from the member arrived.
 */
package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.hellotoy.fragment.toy.FragQrShowGroupInfo;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;
import com.zbar.lib.CaptureCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A second user scans the family's code ("group:<id>", as the QR card and the invitation
 * show it) and asks to join, from the join screen's scan entry or from the scanned family's card.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScanJoinTest {

    private ChatTabSupport app;
    private MsgEntity.GroupDetial family;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
        app.bindToy("SCAN27");
        family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        app.logIn(ChatTabSupport.OTHER_PHONE);
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    /** The owner's request centre has the other user's request to join (msg_from 1). */
    private MessageEntity ownersRequest() throws Exception {
        app.logIn(ChatTabSupport.PHONE);
        // The listener runs asynchronously, so its response is handed over through an
        // AtomicReference that ChatTabSupport.await waits on.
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
        // Exactly one message is expected: the request this test just sent.
        assertEquals(1, ChatTabSupport.await(log).messages.size());
        return log.get().messages.get(0);
    }

    @Test
    public void theJoinScreensScanAsksToJoinTheScannedFamily() throws Exception {
        FragGroupSearchAdd screen = ChatTabSupport.open(FragGroupSearchAdd.class, null);
        ShadowActivity aty = shadowOf(screen.getActivity());
        screen.getView().findViewById(R.id.rlScan).performClick();
        // Robolectric records the start instead of launching the scanner, so the test takes the
        // intent and answers it itself.
        Intent scan = aty.getNextStartedActivityForResult().intent;
        assertEquals(CaptureCodeActivity.class.getName(), scan.getComponent().getClassName());

        // Feeds back the result a successful scan returns, with the family's code text under
        // EXTRA_RESULT.
        aty.receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(CaptureCodeActivity.EXTRA_RESULT, "group:" + family.groupId));
        // Lets the main looper run so the result handling can show its confirm dialog before the
        // test presses it.
        ChatTabSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_base_btnLeft).performClick();
        ChatTabSupport.waitFor(() -> "Your request has been sent".equals(ShadowToast.getTextOfLatestToast()));

        MessageEntity request = ownersRequest();
        assertEquals("apply", request.msgType);
        // The request text starts with the applicant's phone; the full text is passed as the
        // failure message.
        assertTrue(request.msgContent, request.msgContent.startsWith(ChatTabSupport.OTHER_PHONE));
    }

    @Test
    public void theScannedFamilysCardShowsItAndAsksToJoin() throws Exception {
        // as More > scan opens it for "group:<id>"
        FragQrShowGroupInfo card = ChatTabSupport.open(FragQrShowGroupInfo.class,
                FragQrShowGroupInfo.createArguments(family.groupId));
        // The card loads the family by id after opening, so the test waits for the name before
        // checking the number.
        final TextView name = card.getView().findViewById(R.id.tvGroupName);
        ChatTabSupport.waitFor(() -> family.groupName.equals(name.getText().toString()));
        assertEquals(String.valueOf(family.groupId),
                ((TextView) card.getView().findViewById(R.id.tvGroupNumber)).getText().toString());

        // Here the join button sends the request without a confirm dialog, unlike the scan entry
        // above.
        card.getView().findViewById(R.id.btnJoinToGroup).performClick();
        ChatTabSupport.waitFor(() -> "Your request has been sent".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ownersRequest().msgContent.startsWith(ChatTabSupport.OTHER_PHONE));
    }
}
