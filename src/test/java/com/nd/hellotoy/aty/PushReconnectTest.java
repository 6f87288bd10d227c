/*
 * Checks that AtyMain opens the push socket again when connectivity returns. The network helper
 * sets the shadow ConnectivityManager's active network to connected or disconnected Wi-Fi and
 * sends CONNECTIVITY_ACTION so the app's receivers react. The test connects through syncUserData,
 * then drops the socket and the network. It waits until both the server and the phone's log show
 * the socket closed, restores the network, and waits for the server to see the user connected
 * again.
 */
package com.nd.hellotoy.aty;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.hellotoy.fragment.setting.MoreTabSupport;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** When the phone's network comes back, the main screen opens the push socket again. */
@RunWith(RobolectricTestRunner.class)
public class PushReconnectTest {

    private MoreTabSupport app;
    /**
     * Set in the test and taken down in tearDown after the socket is disconnected.
     */
    private ActivityController<AtyMain> main;

    @Before
    public void setUp() throws Exception {
        app = MoreTabSupport.start();
    }

    @After
    public void tearDown() {
        PushMsgClientSocket.getInstance().disconnect();
        main.pause().stop().destroy();
        MoreTabSupport.stop();
    }

    private static void network(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // One flag picks both states, so on gives CONNECTED and CONNECTED, off gives DISCONNECTED
        // and DISCONNECTED, always on a Wi-Fi network marked available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The broadcast is what tells the app; changing the shadow alone reaches only code that
        // asks for the active network.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MoreTabSupport.idle();
    }

    @Test
    public void theSocketConnectsAgainWhenTheNetworkReturns() throws Exception {
        final long me = app.user.userId;
        main = Robolectric.buildActivity(AtyMain.class).setup();
        // syncUserData is called directly to get the socket connected, and the wait then polls the
        // server until it sees this user.
        main.get().syncUserData();
        MoreTabSupport.waitFor(() -> app.server.pushConnected(me));

        // the network goes, and the socket with it
        PushMsgClientSocket.getInstance().disconnect();
        // The test closes the socket itself rather than relying on the network going off to close
        // it.
        network(false);
        // the phone's side has closed too (its close callback logs), so a new connect is not skipped
        MoreTabSupport.waitFor(() -> !app.server.pushConnected(me) && ShadowLog.getLogsForTag("PushMsgClientSocket")
                .stream().anyMatch(log -> log.msg.contains("close")));

        network(true);
        MoreTabSupport.waitFor(() -> app.server.pushConnected(me));
    }
}
