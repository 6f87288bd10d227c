/*
 * Starts AtyMain in Robolectric and waits until the record of app.user on MoreTabSupport's server
 * gains a _push_id object. It then checks the object's platform, a non-empty jpush_id and its
 * type. By default the type must be "mi". Setting the shadow manufacturer to HUAWEI before the
 * start must give "hw". setUp resets AtyMain's static firstLaunch so that registration runs in
 * every test. tearDown winds the activity down before stopping the support.
 */
package com.nd.hellotoy.push.webSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.google.gson.JsonObject;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.setting.MoreTabSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * On its first start the main screen registers with the phone maker's push service (Huawei
 * on a Huawei phone, Xiaomi on any other), and the id the service gives reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorPushTest {

    private MoreTabSupport app;
    private ActivityController<AtyMain> main;

    @Before
    public void setUp() throws Exception {
        app = MoreTabSupport.start();
        // registration runs once per process: each test is a first start
        ReflectionHelpers.setStaticField(AtyMain.class, "firstLaunch", true);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        MoreTabSupport.stop();
    }

    private JsonObject pushIdAfterStart() throws Exception {
        final long me = app.user.userId;
        main = Robolectric.buildActivity(AtyMain.class).setup();
        // setup() can return before the id is stored, so the test waits for the field before
        // reading it.
        MoreTabSupport.waitFor(() -> app.server.userRecord(me).has("_push_id"));
        JsonObject id = app.server.userRecord(me).getAsJsonObject("_push_id");
        assertEquals("android", id.get("platform").getAsString());
        assertFalse(id.get("jpush_id").getAsString().isEmpty());
        return id;
    }

    @Test
    public void theXiaomiIdReachesTheServer() throws Exception {
        assertEquals("mi", pushIdAfterStart().get("type").getAsString());
    }

    @Test
    public void onAHuaweiPhoneTheHuaweiTokenReachesTheServer() throws Exception {
        // ShadowBuild changes Build.MANUFACTURER for this test only; Robolectric resets it before
        // the next test.
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals("hw", pushIdAfterStart().get("type").getAsString());
    }
}
