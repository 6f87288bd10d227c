/*
 * Tests the user-triggered update check end to end. A static local HTTP server answers every path
 * with the status and body the test set. UpdateInitiator starts UpdateService, the test runs the
 * service by hand, and it reads the last broadcast the service sent. A version file with max_ver 7
 * must yield RESULT_NEW_VERSION, version code 7 and a pending intent whose command carries
 * UpdateConfig's base URL plus the file's path. A 404 must yield RESULT_NETWORK_ERROR.
 */
package com.nd.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.nd.base.ResourceUtils;
import com.nd.toy.api.ToyConfig;
import com.nd.update.updater.UpdateService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

/** The user's update check reads the version file from the server the setting names. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** One server for the class: the update address is read once, when UpdateConfig loads. */
    private static HttpServer server;
    /**
     * Each test sets these before runCheck, and the server's thread reads them, hence volatile.
     */
    private static volatile int status;
    private static volatile String versionFile;

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is created only on the first setUp and is never stopped, so later tests reuse
        // its port.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = versionFile.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            });
            server.start();
        }
        // Repeated in every test with the same port, so the setting always matches what
        // UpdateConfig read when it loaded.
        ToyConfig.setServer("http://127.0.0.1:" + server.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
        // What the application does at start.
        ResourceUtils.init(app);
    }

    /** Runs the service step the app started and answers the broadcast it sent. */
    private Intent runCheck() {
        UpdateInitiator.start(UpdateInitiator.UpdateType.USER_TRIGGER);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the check goes to UpdateService", started);
        Robolectric.buildIntentService(UpdateService.class, started).create().handleIntent();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertFalse("the check reports back", sent.isEmpty());
        // Takes the newest broadcast, in case earlier broadcasts were already recorded.
        Intent result = sent.get(sent.size() - 1);
        assertEquals("com.nd.update.act", result.getAction());
        return result;
    }

    @Test
    public void newerVersionOnTheServerIsOfferedForDownload() {
        status = 200;
        versionFile = "{\"min_ver\":\"1\",\"max_ver\":\"7\",\"path\":\"/files/famlink.apk\"}";

        Intent result = runCheck();

        assertEquals(UpdateService.RESULT_NEW_VERSION, result.getIntExtra("check_update_result", -1));
        assertEquals(7, result.getIntExtra("update_version_code", 0));
        PendingIntent next = result.getParcelableExtra("update_intent");
        // The pending intent wraps an intent whose EXTRA_COMMAND extra is itself an intent, and
        // that inner intent carries the download URL.
        Intent download = shadowOf(next).getSavedIntent().getParcelableExtra("com.nd.update.updater.EXTRA_COMMAND");
        assertEquals(UpdateConfig.getBaseUrl() + "/files/famlink.apk",
                download.getStringExtra("com.nd.update.updater.EXTRA_URL"));
    }

    @Test
    public void missingVersionFileIsReportedAsNetworkError() {
        status = 404;
        versionFile = "not here";

        Intent result = runCheck();

        assertEquals(UpdateService.RESULT_NETWORK_ERROR, result.getIntExtra("check_update_result", -1));
    }
}
