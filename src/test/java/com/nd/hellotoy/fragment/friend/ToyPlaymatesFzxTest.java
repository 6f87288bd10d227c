package com.nd.hellotoy.fragment.friend;

import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job 39: the toy's playmates (fzx) show on the ring; leaving them empties it. */
@RunWith(RobolectricTestRunner.class)
public class ToyPlaymatesFzxTest {

    private MomentJobsSupport s;
    private long myToy;
    private long otherToy;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        s.user("13800001451", "CHUMA14");
        myToy = UserSession.getCurrentToyId();
        // the other family's toy asks to play with ours, and we agree
        s.user("13800001452", "CHUMB14");
        otherToy = UserSession.getCurrentToyId();
        AtomicReference<Object> applied = new AtomicReference<>();
        ToyApi.ZoneApi.getZoneVisitors(otherToy, myToy, MomentJobsSupport.progress(applied));
        await(applied);
        s.logIn("13800001451");
        AtomicReference<Object> applications = new AtomicReference<>();
        ToyApi.ZoneApi.followZone(myToy, MomentJobsSupport.progress(applications));
        @SuppressWarnings("unchecked")
        List<ApplyList.Applicant> from = (List<ApplyList.Applicant>) await(applications);
        AtomicReference<Object> agreed = new AtomicReference<>();
        ToyApi.ZoneApi.setZoneVisibility(from.get(0).applyId, true, 0, done(agreed));
        assertEquals("ok", await(agreed));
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
        assertNull(ring.fellow2Info);

        ring.getView().findViewById(R.id.btnExit).performClick();
        waitFor(() -> ring.getActivity().isFinishing());
        AtomicReference<Object> members = new AtomicReference<>();
        ToyApi.ZoneApi.getZoneStats(myToy, MomentJobsSupport.progress(members));
        List<PhoneLookupApi.ToyBrief> left = ((MemberList.MemberListResponse) await(members)).data;
        for (PhoneLookupApi.ToyBrief t : left) {
            assertEquals(myToy, t.toyId);
        }
    }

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
