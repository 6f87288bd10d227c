/*
 * Checks that starting AtyMain sends the phone's details to the server. The test builds the
 * activity, polls the server's record of the logged-in user until it has a _device object, and
 * compares its platform, model and OS release with Build. The controller is kept so tearDown can
 * take the activity down.
 */
package com.nd.hellotoy.aty;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.google.gson.JsonObject;
import com.nd.hellotoy.fragment.setting.MoreTabSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** When the main screen starts, the phone is reported to the server (userCollect). */
@RunWith(RobolectricTestRunner.class)
public class StartupReportTest {

    private MoreTabSupport app;
    private ActivityController<AtyMain> main;

    @Before
    public void setUp() throws Exception {
        app = MoreTabSupport.start();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        MoreTabSupport.stop();
    }

    @Test
    public void thePhoneReachesTheServer() throws Exception {
        final long me = app.user.userId;
        main = Robolectric.buildActivity(AtyMain.class).setup();
        // The record is polled because the report need not have arrived when setup returns.
        MoreTabSupport.waitFor(() -> app.server.userRecord(me).has("_device"));

        JsonObject device = app.server.userRecord(me).getAsJsonObject("_device");
        assertEquals("android", device.get("platform").getAsString());
        assertEquals(Build.MODEL, device.get("devmodel").getAsString());
        assertEquals(Build.VERSION.RELEASE, device.get("devversion").getAsString());
    }
}
