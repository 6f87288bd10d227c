/*
 * Checks the login side of the push channel. A token request with the login socket callback makes
 * the socket connect to the server's push address. Binding a toy then yields a pushed bind notice,
 * and a low-battery report from that toy yields a second one. Both notices use the same
 * notification id, so each one replaces the previous and the test reads the newest through that
 * id.
 */
package com.nd.hellotoy.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonPrimitive;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.setting.MoreTabSupport;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * After login the app opens its push socket (wsLogin, then "connect"), and a push
 * from the server (a toy joined the family, then its battery runs low) is acknowledged and shown as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSocketTest {

    private MoreTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = MoreTabSupport.start();
    }

    @After
    public void tearDown() {
        // The socket is reached through a shared instance, so it is closed here before the app
        // stops; otherwise it could stay connected into the next test.
        PushMsgClientSocket.getInstance().disconnect();
        MoreTabSupport.stop();
    }

    @Test
    public void afterLoginThePushSocketConnectsAndAPushBecomesANotification() throws Exception {
        // as FragLogin.loadProfile does once the user is in
        ToyApi.UserApi.getToken(new LoginSocketCallback(null));
        // Connection happens asynchronously after the token callback, so the test polls for it.
        MoreTabSupport.waitFor(() -> PushMsgClientSocket.getInstance().isConnected());
        // The socket address stored in the session must be the one this server announced.
        assertEquals(app.server.getPushUrl(), UserSession.getSocketUrl());

        AtomicReference<Object> toy = new AtomicReference<>();
        // Looking the toy up by its code is the step that makes the server push the bind notice
        // checked below.
        ToyApi.ItemApi.getToyByCode("PUSH60", MoreTabSupport.adapter(toy));
        MoreTabSupport.await(toy);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        MoreTabSupport.waitFor(() -> shadowOf(nm).size() > 0);
        // Notices are posted under the id R.string.app_name, and the latest one replaces any
        // before it.
        Notification n = shadowOf(nm).getNotification(R.string.app_name);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.BindSuccess),
                String.valueOf(n.tickerText));

        // the toy's battery runs low: its push is a notice too
        final String low = RuntimeEnvironment.getApplication().getString(R.string.toy_low_electric);
        // The server pushes a report for this toy with an electricity reading of 8, which the app
        // shows as the low-battery notice.
        app.server.toyReport(((MsgEntity.Toy) toy.get()).toyId, "electricity", new JsonPrimitive(8));
        // Waits until the notice under that id carries the low-battery text in place of the bind
        // text.
        MoreTabSupport.waitFor(() -> low.equals(String.valueOf(shadowOf(nm).getNotification(R.string.app_name).tickerText)));
        // The socket stays connected after handling both pushes.
        assertTrue(PushMsgClientSocket.getInstance().isConnected());
    }
}
