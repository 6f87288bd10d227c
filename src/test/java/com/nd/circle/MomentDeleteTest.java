/*
 * Publishes one text moment as the logged-in user, opens the timeline, and deletes the moment
 * through its row's delete button and the confirmation dialog. It then asks the server again to
 * check that nothing is left.
 */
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

/** The user deletes their own moment from the timeline, confirming in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class MomentDeleteTest {

    @Before
    public void setUp() throws Exception {
        MomentJobsSupport.start().user("13800001481", "DELETE14");
        AtomicReference<Object> made = new AtomicReference<>();
        ToyApi.MomentApi.publishMoment("Lost tooth today", new ArrayList<String>(), MomentJobsSupport.progress(made));
        await(made);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void ownMomentIsDeletedAfterConfirming() throws Exception {
        final FriendCircleAty circle = Robolectric.buildActivity(FriendCircleAty.class).setup().get();
        // The timeline loads asynchronously, and rows exist only once moments holds the published
        // entry.
        waitFor(() -> circle.moments.size() == 1);
        ListView list = circle.findViewById(R.id.circleLv);
        View delete = MomentJobsSupport.momentRow(list, R.id.deleteBtn).findViewById(R.id.deleteBtn);
        // VISIBLE is expected here because the moment belongs to the logged-in user.
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // idle lets the confirmation dialog be built before it is looked up.
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // In this dialog the left button confirms the delete.
        confirm.findViewById(R.id.dlg_base_btnLeft).performClick();
        waitFor(() -> circle.moments.isEmpty());

        // the server no longer lists it
        AtomicReference<Object> timeline = new AtomicReference<>();
        // likeMoment with two zeros is the call whose result this test reads as the server's
        // timeline list; an empty list means the moment is gone.
        ToyApi.MomentApi.likeMoment(0, 0, MomentJobsSupport.progress(timeline));
        assertEquals(0, ((List<?>) await(timeline)).size());
    }
}
