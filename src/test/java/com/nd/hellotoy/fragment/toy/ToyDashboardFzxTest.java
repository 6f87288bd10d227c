/*
 * Checks the fzx toy tab: its status image follows the mode the toy reports, and its music
 * shortcut switches the toy into music mode. The modechange value reported to app.server drives
 * what FragToyFzx shows. Afterwards the test reads the toy's value back through ToyApi to confirm
 * the switch reached it.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonParser;
import com.nd.famlink.R;
import com.nd.hellotoy.fzx.FragToyFzx;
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

/**
 * The toy tab in the "fzx" build (AppConfig.isFzx(), a compile-time constant that is false here): AtyMain
 * would put FragToyFzx in tab 0; it is hosted the same way as FragToy's test hosts the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ToyDashboardFzxTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("FZX8");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    /**
     * Returns the resource id the view's drawable was created from, or 0 when no drawable is set,
     * so a wait can compare the result directly with an R.drawable id.
     */
    private static int image(ImageView v) {
        Drawable d = v.getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void showsTheFlavoursStatusImagesAndSwitchesToMusic() throws Exception {
        // Mode 2 is reported before the tab opens, and the tab shows the talk image for it.
        app.server.toyReport(app.toy.toyId, "modechange",
                JsonParser.parseString("{\"mode\":2,\"mediaid\":0,\"albumid\":0}"));
        FragToyFzx toyTab = ToyTabSupport.open(FragToyFzx.class, null);
        final ImageView status = toyTab.findView(R.id.ivToyStatus);
        ToyTabSupport.waitFor(() -> image(status) == R.drawable.fzx_toy_main_talk);

        // the music shortcut offers only "switch to music mode"
        toyTab.findView(R.id.shortcutMusic).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview);
        // The popup holds exactly one item, so position 0 is that switch.
        assertEquals(1, items.getAdapter().getCount());
        items.performItemClick(null, 0, 0);
        ToyTabSupport.waitFor(() -> image(status) == R.drawable.fzx_toy_main_music);

        AtomicReference<Object> mode = new AtomicReference<>();
        ToyApi.ItemApi.getToysByIds(app.toy.toyId, new ArrayList<>(Collections.singletonList("modechange")),
                ToyTabSupport.adapter(mode));
        KeyValueRequest.KeyValueResponse r = (KeyValueRequest.KeyValueResponse) ToyTabSupport.await(mode);
        // After the switch, the toy's modechange value holds mode 1, the mode the music image is
        // shown for.
        assertEquals(1, r.elements.get(0).value.get("mode").getAsInt());
    }
}
