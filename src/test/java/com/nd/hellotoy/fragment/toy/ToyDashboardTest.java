/*
 * Checks that the dashboard turns the toy's reports into text and sends a play command. A battery
 * value of 35 and mode 1 are reported to app.server first, and then FragToy is opened on its own.
 * The status text appears on load, while the battery text appears only after the clock is pushed
 * past the dashboard's periodic read. The tap on the play icon is checked by polling the toy's
 * "play" key through ToyApi until it has a value.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.request.KeyValueRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** The toy tab's dashboard (FragToy, AtyMain's tab 0): status, battery, play/pause. */
@RunWith(RobolectricTestRunner.class)
public class ToyDashboardTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("DASH8");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    @Test
    public void showsWhatTheToyReportsAndSendsPlayPause() throws Exception {
        app.server.toyReport(app.toy.toyId, "electricity", new JsonPrimitive(35));
        app.server.toyReport(app.toy.toyId, "modechange",
                JsonParser.parseString("{\"mode\":1,\"mediaid\":0,\"albumid\":0}"));

        // AtyMain's tab 0 (opening AtyMain itself also needs the music square tab's layouts)
        final FragToy toyTab = ToyTabSupport.open(FragToy.class, null);
        final TextView battery = toyTab.findView(R.id.tvPowerPercent);
        final TextView status = toyTab.findView(R.id.tvStatusInfo);
        // Mode 1 is shown as "The toy is playing music".
        ToyTabSupport.waitFor(() -> "The toy is playing music".equals(status.getText().toString()));
        // the dashboard reads the battery again every five minutes
        ToyTabSupport.later(300 * 1000);
        ToyTabSupport.waitFor(() -> "35%".equals(battery.getText().toString()));

        toyTab.findView(R.id.ivPlayStatus).performClick();
        final AtomicReference<Object> play = new AtomicReference<>();
        // Each check sends a fresh query whenever the reference is empty, then looks at whatever
        // the callbacks have stored so far.
        ToyTabSupport.waitFor(() -> {
            if (play.get() == null) {
                ToyApi.ItemApi.getToysByIds(app.toy.toyId, new ArrayList<>(Collections.singletonList("play")),
                        ToyTabSupport.adapter(play));
            }
            Object r = play.get();
            // A response with no elements means the play key is not set yet, so the reference is
            // cleared and the next check queries again; any other non-null result ends the wait.
            if (r instanceof KeyValueRequest.KeyValueResponse && ((KeyValueRequest.KeyValueResponse) r).elements.isEmpty()) {
                play.set(null); // not there yet: ask again
                return false;
            }
            return r != null;
        });
        KeyValueRequest.KeyValueResponse r = (KeyValueRequest.KeyValueResponse) play.get();
        // The first element's key is "play", which shows that the tap reached the toy.
        assertEquals("play", r.elements.get(0).key);
    }
}
