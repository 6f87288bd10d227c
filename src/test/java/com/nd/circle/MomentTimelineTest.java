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
import com.nd.toy.api.ProgressCallback;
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

/** Job 32: the family's moments are listed; a moment is liked and commented from the timeline. */
@RunWith(RobolectricTestRunner.class)
public class MomentTimelineTest {

    private MomentJobsSupport s;
    private long me;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        me = s.user("13800001471", "TIMELINE14").userId;
        AtomicReference<Object> made = new AtomicReference<>();
        ToyApi.MomentApi.publishMoment("First day at school", new ArrayList<String>(), progress(made));
        await(made);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void momentIsListedLikedAndCommented() throws Exception {
        final FriendCircleAty circle = Robolectric.buildActivity(FriendCircleAty.class).setup().get();
        waitFor(() -> circle.moments.size() == 1);
        final ListView list = circle.findViewById(R.id.circleLv);
        // the like menu ignores taps within 700 ms of the clock's start
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View row = momentRow(list);
        assertEquals("First day at school", ((TextView) row.findViewById(R.id.contentTv)).getText().toString());

        row.findViewById(R.id.snsBtn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.digBtn).performClick();
        waitFor(() -> circle.moments.get(0).isLike(me));

        momentRow(list).findViewById(R.id.snsBtn).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.commentBtn).performClick();
        idle();
        assertEquals(View.VISIBLE, circle.findViewById(R.id.editTextBodyLl).getVisibility());
        ((EditText) circle.findViewById(R.id.circleEt)).setText("So proud");
        circle.findViewById(R.id.sendIv).performClick();
        waitFor(() -> circle.moments.get(0).hasComment());

        // what the server keeps: the like and the comment
        AtomicReference<Object> timeline = new AtomicReference<>();
        ToyApi.MomentApi.likeMoment(0, 0, progress(timeline));
        @SuppressWarnings("unchecked")
        MomentItem kept = ((List<MomentItem>) await(timeline)).get(0);
        assertTrue(kept.isLike(me));
        assertEquals(1, kept.comments.size());
        assertEquals("So proud", kept.comments.get(0).content);
    }

    private static View momentRow(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.snsBtn) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no moment row on screen");
    }

    private static <T> ProgressCallback<T> progress(final AtomicReference<Object> result) {
        return new ProgressCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value == null ? "null" : value);
            }

            @Override
            public void onFailure(int code, String message) {
                result.set(code);
            }
        };
    }
}
