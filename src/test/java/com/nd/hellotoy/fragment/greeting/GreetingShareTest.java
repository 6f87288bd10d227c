/*
 * Checks the share path for a received greeting. Setup has the second member send a 5-second
 * greeting. The test, as the first member, taps the row's share icon, picks the friend option in
 * the pop-up sheet, and reads what the support's server recorded as the WeChat share: the
 * greeting's own sound address with scene 0. The sheet must close after the choice.
 */
package com.nd.hellotoy.fragment.greeting;

import static com.nd.circle.MomentJobsSupport.adapter;
import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.server;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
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

/** Sharing a received greeting to a WeChat friend hands WeChat the greeting's sound. */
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
        // This is the address the share must hand on unchanged.
        ToyApi.InboxApi.markInbox("http://files.example/greeting-5s.mp3", 5, adapter(sent));
        await(sent);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void sharingToAWeChatFriendSendsTheGreeting() throws Exception {
        s.logIn("13800001491");
        final FragGreetingReceive receive = open(FragGreetingReceive.class, null);
        waitFor(() -> receive.greetings.size() == 1);
        ListView list = receive.listView.getRefreshableView();
        // The first data row sits after the header views, so its position is
        // getHeaderViewsCount(). Its share icon opens the sheet as a popup window.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.imgShare).performClick();
        // The newest popup window in the application is the sheet the tap just opened.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        sheet.getContentView().findViewById(R.id.tvFriend).performClick();
        // Waits until the server has recorded exactly one share request.
        waitFor(() -> server.weChatShares().size() == 1);
        JsonObject shared = server.weChatShares().get(0);
        assertEquals("http://files.example/greeting-5s.mp3", shared.get("url").getAsString());
        // 0 is the scene value the friend option sends, as opposed to any other WeChat target.
        assertEquals(0, shared.get("scene").getAsInt());
        assertFalse(sheet.isShowing());
    }
}
