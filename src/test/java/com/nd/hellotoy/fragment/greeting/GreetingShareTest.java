package com.nd.hellotoy.fragment.greeting;

import static com.nd.circle.MomentJobsSupport.adapter;
import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.toastText;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.circle.MomentJobsSupport;
import com.nd.famlink.R;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Job 36: sharing a received greeting to a WeChat friend, with WeChat not installed, says so. */
@RunWith(RobolectricTestRunner.class)
public class GreetingShareTest {

    private MomentJobsSupport s;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        s.user("13800001491", "SHARE14");
        s.user("13800001492", null);
        s.joinFamily("13800001492", "13800001491");
        AtomicReference<Object> sent = new AtomicReference<>();
        ToyApi.InboxApi.markInbox("http://files.example/greeting-5s.mp3", 5, adapter(sent));
        await(sent);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void sharingWithoutWeChatSaysItIsNotInstalled() throws Exception {
        s.logIn("13800001491");
        final FragGreetingReceive receive = open(FragGreetingReceive.class, null);
        waitFor(() -> receive.greetings.size() == 1);
        ListView list = receive.listView.getRefreshableView();
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.imgShare).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        sheet.getContentView().findViewById(R.id.tvFriend).performClick();
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.have_not_install_wx), toastText());
        assertFalse(sheet.isShowing());
    }
}
