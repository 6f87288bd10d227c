/*
 * Publishes one moment as a user with a toy. On the timeline screen the test likes the moment and
 * comments on it through the row's pop-up menu, then reads the timeline from the server to check
 * that both were stored.
 */
package com.nd.circle;

import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MomentItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The family's moments are listed; a moment is liked and commented from the timeline. */
@RunWith(RobolectricTestRunner.class)
public class MomentTimelineTest {

    private MomentJobsSupport s;
    private long me;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        // The bind code gives the user a toy; the user id is kept so the like and the comment can
        // be checked against it.
        me = s.user("13800001471", "TIMELINE14").userId;
        AtomicReference<Object> made = new AtomicReference<>();
        ToyApi.MomentApi.publishMoment("First day at school", new ArrayList<String>(), MomentJobsSupport.progress(made));
        await(made);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void momentIsListedLikedAndCommented() throws Exception {
        final FriendCircleAty circle = Robolectric.buildActivity(FriendCircleAty.class).setup().get();
        // Rows exist only after the moment list has arrived.
        waitFor(() -> circle.moments.size() == 1);
        final ListView list = circle.findViewById(R.id.circleLv);
        // the like menu ignores taps within 700 ms of the clock's start
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View row = MomentJobsSupport.momentRow(list, R.id.snsBtn);
        assertEquals("First day at school", ((TextView) row.findViewById(R.id.contentTv)).getText().toString());

        row.findViewById(R.id.snsBtn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.digBtn).performClick();
        // The like is checked on the screen's own copy of the moment, polling until that copy is
        // updated.
        waitFor(() -> circle.moments.get(0).isLike(me));

        // The row is looked up again rather than reused, after the like changed the list's data.
        MomentJobsSupport.momentRow(list, R.id.snsBtn).findViewById(R.id.snsBtn).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.commentBtn).performClick();
        // idle lets the comment bar open before it is checked and filled.
        idle();
        assertEquals(View.VISIBLE, circle.findViewById(R.id.editTextBodyLl).getVisibility());
        ((EditText) circle.findViewById(R.id.circleEt)).setText("So proud");
        circle.findViewById(R.id.sendIv).performClick();
        // hasComment becomes true once the screen's copy of the moment holds the sent comment.
        waitFor(() -> circle.moments.get(0).hasComment());

        // what the server keeps: the like and the comment
        AtomicReference<Object> timeline = new AtomicReference<>();
        // likeMoment with zero ids is read here as the timeline list, whose first item is the only
        // published moment.
        ToyApi.MomentApi.likeMoment(0, 0, MomentJobsSupport.progress(timeline));
        @SuppressWarnings("unchecked")
        MomentItem kept = ((List<MomentItem>) await(timeline)).get(0);
        assertTrue(kept.isLike(me));
        assertEquals(1, kept.comments.size());
        assertEquals("So proud", kept.comments.get(0).content);
    }
}
