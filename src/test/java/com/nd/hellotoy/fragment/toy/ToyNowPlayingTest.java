/*
 * Checks that the toy's volume is shown and set from two places: the now-playing page opened from
 * the dashboard's music bar, and the volume popup from the music bar's menu. Volume 40 and a
 * playing mode are reported to app.server first. Each change is made by moving a SeekBar and
 * firing its stop-tracking callback. toyVolume then queries the toy through ToyApi until it
 * reports the new value.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** The now-playing page, opened from the dashboard's music bar, and the toy's volume (page and pop-up). */
@RunWith(RobolectricTestRunner.class)
public class ToyNowPlayingTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("PLAY10");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    /** The toy's volume as the app reads it back (toyQueryData). */
    private int toyVolume() throws Exception {
        // Queries only the volume key and waits on the adapter's result; the value returned is the
        // integer under "volume" in the first element's value object.
        AtomicReference<Object> r = new AtomicReference<>();
        ToyApi.ItemApi.getToysByIds(app.toy.toyId, new ArrayList<>(Collections.singletonList("volume")),
                ToyTabSupport.adapter(r));
        KeyValueRequest.KeyValueResponse data = (KeyValueRequest.KeyValueResponse) ToyTabSupport.await(r);
        return data.elements.get(0).value.get("volume").getAsInt();
    }

    @Test
    public void thePageShowsTheToysVolumeAndSetsTheOneChosen() throws Exception {
        app.server.toyReport(app.toy.toyId, "volume", new JsonPrimitive(40));
        // Mode 1 with a media id and an album id is shown on the dashboard as playing music, as
        // the wait below checks.
        app.server.toyReport(app.toy.toyId, "modechange",
                JsonParser.parseString("{\"mode\":1,\"mediaid\":5,\"albumid\":9}"));

        FragToy toyTab = ToyTabSupport.open(FragToy.class, null);
        final TextView status = toyTab.findView(R.id.tvStatusInfo);
        ToyTabSupport.waitFor(() -> "The toy is playing music".equals(status.getText().toString()));

        toyTab.findView(R.id.musicLayout).performClick();
        FragToyModePlayMedia page = ToyTabSupport.openNext(toyTab, FragToyModePlayMedia.class);
        SeekBar volume = page.findView(R.id.sbVolume);
        // The page's bar starts at the reported volume of 40.
        assertEquals(40, volume.getProgress());

        // the user drags the bar to 70 and lets go
        volume.setProgress(70);
        // setProgress alone only moves the bar; calling the listener's onStopTrackingTouch stands
        // for the finger lifting, after which the value is sent.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        // The send is asynchronous, so the toy is polled until it reads 70.
        ToyTabSupport.waitFor(() -> toyVolume() == 70);

        // back on the dashboard, the music bar's menu pops up a volume bar (VolumeControl)
        toyTab.findView(R.id.ivMusicMenu).performClick();
        SeekBar popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.seekbar);
        // The popup's bar is set to 25 and released the same way, and the toy is polled until it
        // reads 25.
        popup.setProgress(25);
        shadowOf(popup).getOnSeekBarChangeListener().onStopTrackingTouch(popup);
        ToyTabSupport.waitFor(() -> toyVolume() == 25);
    }
}
