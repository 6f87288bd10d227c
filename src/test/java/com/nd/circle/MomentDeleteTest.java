package com.nd.circle;

import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.nd.famlink.R;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job 32: the user deletes their own moment from the timeline, confirming in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class MomentDeleteTest {

    @Before
    public void setUp() throws Exception {
        MomentJobsSupport.start().user("13800001481", "DELETE14");
        AtomicReference<Object> made = new AtomicReference<>();
        ToyApi.MomentApi.publishMoment("Lost tooth today", new ArrayList<String>(), progress(made));
        await(made);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void ownMomentIsDeletedAfterConfirming() throws Exception {
        final FriendCircleAty circle = Robolectric.buildActivity(FriendCircleAty.class).setup().get();
        waitFor(() -> circle.moments.size() == 1);
        ListView list = circle.findViewById(R.id.circleLv);
        View delete = momentRow(list).findViewById(R.id.deleteBtn);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dlg_base_btnLeft).performClick();
        waitFor(() -> circle.moments.isEmpty());

        // the server no longer lists it
        AtomicReference<Object> timeline = new AtomicReference<>();
        ToyApi.MomentApi.likeMoment(0, 0, progress(timeline));
        assertEquals(0, ((List<?>) await(timeline)).size());
    }

    private static View momentRow(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.deleteBtn) != null) {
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
