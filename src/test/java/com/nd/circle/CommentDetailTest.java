package com.nd.circle;

import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nd.famlink.R;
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

/** Job 34: a moment's detail shows its comments, and a new comment is added from it. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest {

    private MomentJobsSupport s;
    private MomentItem moment;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        long me = s.user("13800001481", "DETAIL14").userId;
        AtomicReference<Object> made = new AtomicReference<>();
        ToyApi.MomentApi.publishMoment("Our new kite", new ArrayList<String>(), MomentJobsSupport.progress(made));
        long id = ((MomentItem) await(made)).momentId;
        AtomicReference<Object> commented = new AtomicReference<>();
        ToyApi.MomentApi.addMomentComment(id, me, 0, "Lovely colours", MomentJobsSupport.progress(commented));
        await(commented);
        AtomicReference<Object> read = new AtomicReference<>();
        ToyApi.MomentApi.getMoment(id, MomentJobsSupport.progress(read));
        moment = (MomentItem) await(read);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void commentsAreShownAndANewOneIsAdded() throws Exception {
        // as FriendCircleLauncher.showCommentDetail opens it
        Bundle args = new Bundle();
        args.putString("moment_item", new Gson().toJson(moment));
        final FragCommentDetail detail = open(FragCommentDetail.class, args);
        assertEquals("Our new kite", ((TextView) detail.getView().findViewById(R.id.contentTv)).getText().toString());
        assertEquals(1, detail.moment.comments.size());
        assertEquals("Lovely colours", detail.moment.comments.get(0).content);

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        detail.getView().findViewById(R.id.snsBtn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.commentBtn).performClick();
        idle();
        ((EditText) detail.getView().findViewById(R.id.circleEt)).setText("Let's fly it on Sunday");
        detail.getView().findViewById(R.id.sendIv).performClick();
        waitFor(() -> detail.moment.comments.size() == 2);
        assertEquals("Let's fly it on Sunday", detail.moment.comments.get(1).content);

        AtomicReference<Object> read = new AtomicReference<>();
        ToyApi.MomentApi.getMoment(moment.momentId, MomentJobsSupport.progress(read));
        assertEquals(2, ((MomentItem) await(read)).comments.size());
    }
}
