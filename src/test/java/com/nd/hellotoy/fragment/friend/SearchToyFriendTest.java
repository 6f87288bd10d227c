/*
 * Tests the friend search screens under Robolectric against the MomentJobsSupport server. setUp
 * creates two families, the other first and ours last, so searches run as ours.
 * FragSearchToyFriend is fed a typed number, letters, or a scan result, and its Add button sends
 * an application that closes the screen. The fzx test reaches FragSearchToyFriendFzx from the
 * ring's empty slot and searches by phone. It then follows the application to the other family,
 * whose push shows an agree dialog that fills that family's ring; Heard captures the push so its
 * ids can be checked.
 */
package com.nd.hellotoy.fragment.friend;

import static com.nd.circle.MomentJobsSupport.adapter;
import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.circle.MomentJobsSupport;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.toy.api.ToyApi;
import com.zbar.lib.CaptureCodeActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Find another family's toy by its number or its scanned card, or (fzx) by a parent's phone, and apply to it. */
@RunWith(RobolectricTestRunner.class)
public class SearchToyFriendTest {

    private MomentJobsSupport s;
    private long otherToy;
    private long myToy;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        s.user("13800001411", "FRIENDB14");
        otherToy = UserSession.getCurrentToyId();
        s.user("13800001412", "FRIENDA14");
        myToy = UserSession.getCurrentToyId();
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void typedNumberFindsTheToyAndAddSendsTheApplication() throws Exception {
        final FragSearchToyFriend search = open(FragSearchToyFriend.class, null);
        search.searchInput.setText(String.valueOf(otherToy));
        // The keyboard's search action starts the lookup, and the typed id should match exactly
        // one toy.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.toys.size() == 1);
        assertEquals(otherToy, search.toys.get(0).toyId);

        ListView list = (ListView) search.getView().findViewById(R.id.lvList);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tvAdd).performClick();
        // A sent application finishes the activity, so waiting on isFinishing marks the request as
        // done before the toast is read.
        waitFor(() -> search.getActivity().isFinishing());
        assertEquals(search.getString(R.string.ApplicationHasBeenSubmitted), ShadowToast.getTextOfLatestToast());

        // The application is checked from the other family's side, so the session switches to it.
        s.logIn("13800001411");
        AtomicReference<Object> applications = new AtomicReference<>();
        // listBlacklist, called for the other toy, returns the application here: one entry whose
        // sourToyId is our toy and whose desc is the apply_friend text.
        ToyApi.RelationApi.listBlacklist(otherToy, adapter(applications));
        @SuppressWarnings("unchecked")
        List<MsgEntity.SourToyIcon> from = (List<MsgEntity.SourToyIcon>) await(applications);
        assertEquals(1, from.size());
        assertEquals(myToy, from.get(0).sourToyId);
        assertEquals(search.getString(R.string.apply_friend), from.get(0).desc);
    }

    @Test
    public void lettersAreRefusedWithoutASearch() throws Exception {
        final FragSearchToyFriend search = open(FragSearchToyFriend.class, null);
        search.searchInput.setText("toy12");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Input with letters is refused with a toast; idle drains the main looper, so any search
        // that did start would have filled toys.
        idle();
        assertEquals(search.getString(R.string.OnlyInputNumbers), ShadowToast.getTextOfLatestToast());
        assertTrue(search.toys.isEmpty());
    }

    @Test
    public void scannedCardFindsTheToyToApplyTo() throws Exception {
        final FragSearchToyFriend search = open(FragSearchToyFriend.class, null);
        ShadowActivity aty = shadowOf(search.getActivity());
        search.getView().findViewById(R.id.ivQrcode).performClick();
        // The QR button starts the scanner for a result rather than with a plain start.
        Intent scan = aty.getNextStartedActivityForResult().intent;
        assertEquals(CaptureCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result comes back as "toy:" followed by the other toy's id, and the screen
        // searches by that id.
        aty.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CaptureCodeActivity.EXTRA_RESULT, "toy:" + otherToy));
        waitFor(() -> search.toys.size() == 1);
        assertEquals(otherToy, search.toys.get(0).toyId);

        ListView list = (ListView) search.getView().findViewById(R.id.lvList);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvAdd).performClick();
        waitFor(() -> search.getActivity().isFinishing());
        assertEquals(search.getString(R.string.ApplicationHasBeenSubmitted), ShadowToast.getTextOfLatestToast());
    }

    /** The fzx flavour: the ring's empty slot searches a parent's phone; the other family agrees on the chum_apply push. */
    @Test
    public void phoneSearchAsksToPlayAndTheOtherFamilyAgreesOnThePush() throws Exception {
        FragFriendListFzx ring = open(FragFriendListFzx.class, null);
        // The empty first slot opens a popup menu, and its item 1 starts the phone search screen.
        ring.getView().findViewById(R.id.ivFellow1).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) menu.getContentView().findViewById(R.id.listview)).performItemClick(1);
        Intent next = shadowOf(ring.getActivity()).getNextStartedActivity();
        // The started intent isn't run, so the search fragment is built from its extras.
        final FragSearchToyFriendFzx search = open(FragSearchToyFriendFzx.class, next.getExtras());
        ListView list = (ListView) search.getView().findViewById(R.id.lvList);
        // the page's own toy, found by its owner's phone, can't be its own playmate
        search.searchInput.setText("13800001412");
        search.getView().findViewById(R.id.tvSearch).performClick();
        waitFor(() -> search.toys.size() == 1 && search.toys.get(0).toyId == myToy);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvAdd).performClick();
        // Adding the page's own toy is refused with this toast.
        assertEquals("亲，玩具不能和自己成为小伙伴哦~", MomentJobsSupport.toast());
        search.searchInput.setText("13800001411");
        search.getView().findViewById(R.id.tvSearch).performClick();
        // The wait checks the id, not just the size, since toys still holds the previous result
        // with our own toy until the new search replaces it.
        waitFor(() -> search.toys.size() == 1 && search.toys.get(0).toyId == otherToy);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvAdd).performClick();
        waitFor(() -> search.getActivity().isFinishing());

        // the other parent's ring hears the application (toy_id asks target_id) and agrees
        s.logIn("13800001411");
        // The ring is opened before the push connects, so it is on screen when the application
        // arrives; the dialog it shows is awaited below.
        final FragFriendListFzx theirs = open(FragFriendListFzx.class, null);
        Heard heard = new Heard();
        // Heard is registered only while the push is delivered, to record the chum application
        // event.
        EventBus.getDefault().register(heard);
        MomentJobsSupport.connectPush();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        EventBus.getDefault().unregister(heard);
        assertEquals(myToy, heard.push.toyId);
        assertEquals(otherToy, heard.push.targetId);
        // The left dialog button agrees, and the ring then fills its first slot with our toy.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_base_btnLeft).performClick();
        waitFor(() -> theirs.fellow1Info != null);
        assertEquals(myToy, theirs.fellow1Info.toyId);
    }

    /** Hears the chum pushes the app posts. */
    public static class Heard {
        /**
         * volatile, so a value set by the thread that posts the event is visible to the test
         * thread that reads it.
         */
        volatile PushInfoEventType.PushContent push;

        /**
         * EventBus picks this handler by its onEvent name and its PushContent parameter type.
         */
        public void onEvent(PushInfoEventType.PushContent event) {
            push = event;
        }
    }
}
