/*
 * Builds a family of two users against the server, has the second user comment on the owner's
 * moment, then logs the owner back in and goes through the message centre to the comment detail
 * screen. The order in setUp matters: the moment is published while OWNER is logged in, OTHER must
 * be in the family before commenting, and the final logIn makes OWNER's session the current one
 * for the screens. The test then adds a comment through the detail screen's menu and checks it
 * both on screen and on the server.
 */
package com.nd.circle;

import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.openNext;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.entity.OfficalAccountItem;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.push.FragMsgCenter;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MomentItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Another parent's comment is a notice in the message centre, which opens the moment's detail; a new comment is added from it. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest {

    /**
     * The phone numbers also serve as display names: the notice row's title is expected to show
     * OTHER.
     */
    private static final String OWNER = "13800001481", OTHER = "13800001482";
    private MomentJobsSupport s;
    private MomentItem moment;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        s.user(OWNER, "DETAIL14");
        AtomicReference<Object> made = new AtomicReference<>();
        // The moment is published with no picture paths; the callback's value is the created
        // MomentItem.
        ToyApi.MomentApi.publishMoment("Our new kite", new ArrayList<String>(), MomentJobsSupport.progress(made));
        moment = (MomentItem) await(made);
        // the other parent joins the family and comments on the moment
        long other = s.user(OTHER, null).userId;
        s.joinFamily(OTHER, OWNER);
        AtomicReference<Object> commented = new AtomicReference<>();
        ToyApi.MomentApi.addMomentComment(moment.momentId, other, 0, "Lovely colours", MomentJobsSupport.progress(commented));
        await(commented);
        s.logIn(OWNER);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void theCommentNoticeOpensTheDetailWhereANewCommentIsAdded() throws Exception {
        final FragMsgCenter centre = open(FragMsgCenter.class, FragMsgCenter.createArgs(OfficalAccountItem.ITEM_MSG_CENTER));
        final ListView list = centre.refreshListView.getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 2); // the list's header and the notice
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(OTHER, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Lovely colours", ((TextView) row.findViewById(R.id.tvDetail)).getText().toString());
        // Clicking look-up starts an activity rather than swapping fragments, so the test waits
        // for that start before opening the detail from it.
        row.findViewById(R.id.rlLookUp).performClick();
        waitFor(() -> shadowOf(centre.getActivity()).peekNextStartedActivity() != null);

        final FragCommentDetail detail = openNext(centre, FragCommentDetail.class);
        assertEquals("Our new kite", ((TextView) detail.getView().findViewById(R.id.contentTv)).getText().toString());
        assertEquals(1, detail.moment.comments.size());
        assertEquals("Lovely colours", detail.moment.comments.get(0).content);

        // Moves the main looper's clock two seconds forward before the menu tap, as the timeline
        // test does to get past its 700 ms guard.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        detail.getView().findViewById(R.id.snsBtn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.commentBtn).performClick();
        // idle lets the comment box appear before text is typed into it.
        idle();
        ((EditText) detail.getView().findViewById(R.id.circleEt)).setText("Let's fly it on Sunday");
        detail.getView().findViewById(R.id.sendIv).performClick();
        // The send completes asynchronously, so the test polls until the detail's moment holds two
        // comments.
        waitFor(() -> detail.moment.comments.size() == 2);
        assertEquals("Let's fly it on Sunday", detail.moment.comments.get(1).content);

        AtomicReference<Object> read = new AtomicReference<>();
        // Reading the moment back from the server shows that the new comment was stored, and not
        // only added to the screen's copy.
        ToyApi.MomentApi.getMoment(moment.momentId, MomentJobsSupport.progress(read));
        assertEquals(2, ((MomentItem) await(read)).comments.size());
    }
}
