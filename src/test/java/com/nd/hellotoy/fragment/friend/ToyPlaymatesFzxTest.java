/*
 * Checks FragFriendListFzx, the fzx ring of playmates, against the MomentJobsSupport server.
 * playmate builds each pairing through ToyApi.ZoneApi calls, switching sessions between the
 * applying family and ours, and always ends logged in as ours. playmatesOf reads a toy's member
 * list back from the server. Tests open the ring and wait for its slots to fill, then leave or
 * remove one playmate and verify the server from both families' sides.
 */
package com.nd.hellotoy.fragment.friend;

import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.nd.circle.MomentJobsSupport;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.request.PhoneLookupApi;
import com.nd.toy.api.toy.ApplyList;
import com.nd.toy.api.toy.MemberList;
import cn.nd.httpcloud.async.abs.AsyncCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The toy's playmates (fzx) show on the ring; one can be removed, and leaving them empties it. */
@RunWith(RobolectricTestRunner.class)
public class ToyPlaymatesFzxTest {

    private MomentJobsSupport s;
    private long myToy;
    private long otherToy;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        s.user("13800001451", "CHUMA14");
        // Our family is created first, and its toy is kept as myToy before playmate switches
        // sessions.
        myToy = UserSession.getCurrentToyId();
        otherToy = playmate("13800001452", "CHUMB14");
    }

    /** Another family's toy asks to play with ours, and we agree; returns that toy. */
    private long playmate(String phone, String bindCode) throws Exception {
        s.user(phone, bindCode);
        long toy = UserSession.getCurrentToyId();
        AtomicReference<Object> applied = new AtomicReference<>();
        ToyApi.ZoneApi.getZoneVisitors(toy, myToy, MomentJobsSupport.progress(applied));
        await(applied);
        s.logIn("13800001451");
        AtomicReference<Object> applications = new AtomicReference<>();
        ToyApi.ZoneApi.followZone(myToy, MomentJobsSupport.progress(applications));
        @SuppressWarnings("unchecked")
        List<ApplyList.Applicant> from = (List<ApplyList.Applicant>) await(applications);
        AtomicReference<Object> agreed = new AtomicReference<>();
        // true agrees to the application, and done turns success into "ok".
        ToyApi.ZoneApi.setZoneVisibility(from.get(0).applyId, true, 0, done(agreed));
        assertEquals("ok", await(agreed));
        return toy;
    }

    private List<PhoneLookupApi.ToyBrief> playmatesOf(long toy) throws Exception {
        AtomicReference<Object> members = new AtomicReference<>();
        ToyApi.ZoneApi.getZoneStats(toy, MomentJobsSupport.progress(members));
        // getZoneStats answers with a member list, whose data holds the toys paired with this toy.
        return ((MemberList.MemberListResponse) await(members)).data;
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void playmateShowsOnTheRingAndLeavingEmptiesIt() throws Exception {
        final FragFriendListFzx ring = open(FragFriendListFzx.class, null);
        waitFor(() -> ring.fellow1Info != null);
        assertEquals(otherToy, ring.fellow1Info.toyId);
        // With one playmate, only the first slot fills.
        assertNull(ring.fellow2Info);

        // Exit leaves the playmates and closes the ring. Afterwards, any member the server still
        // lists for our toy must be our toy itself; an empty list also passes.
        ring.getView().findViewById(R.id.btnExit).performClick();
        waitFor(() -> ring.getActivity().isFinishing());
        for (PhoneLookupApi.ToyBrief t : playmatesOf(myToy)) {
            assertEquals(myToy, t.toyId);
        }
    }

    /** A long press on a filled slot offers "删除"; it drops that playmate both ways and keeps the other. */
    @Test
    public void longPressRemovesOnePlaymate() throws Exception {
        long thirdToy = playmate("13800001453", "CHUMC14");
        final FragFriendListFzx ring = open(FragFriendListFzx.class, null);
        waitFor(() -> ring.fellow1Info != null && ring.fellow2Info != null);
        // Which playmate lands in which slot isn't fixed, so the ids are read from the slots.
        long kept = ring.fellow2Info.toyId;
        long removed = ring.fellow1Info.toyId;
        ring.getView().findViewById(R.id.ivFellow1).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvContent).performClick();
        waitFor(() -> ring.fellow1Info == null);
        assertEquals("添加新伙伴", ((TextView) ring.getView().findViewById(R.id.tvFellow1)).getText().toString());
        assertEquals(kept, ring.fellow2Info.toyId);
        // The kept slot holds whichever of the two playmates was not removed.
        assertEquals(removed == thirdToy ? otherToy : thirdToy, kept);

        List<Long> mine = new ArrayList<>();
        for (PhoneLookupApi.ToyBrief t : playmatesOf(myToy)) {
            mine.add(t.toyId);
        }
        assertTrue(mine.contains(kept));
        assertFalse(mine.contains(removed));
        // The removed playmate's family logs in to check the other side: our toy must be gone from
        // its members too.
        s.logIn(removed == thirdToy ? "13800001453" : "13800001452");
        for (PhoneLookupApi.ToyBrief t : playmatesOf(removed)) {
            assertNotEquals(myToy, t.toyId);
        }
    }

    /**
     * Records "ok" on success or the error code on failure, so a failed call shows its code in the
     * assertion.
     */
    private static AsyncCallback done(final AtomicReference<Object> result) {
        return new AsyncCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFailure(int code, String msg) {
                result.set(code);
            }
        };
    }
}
