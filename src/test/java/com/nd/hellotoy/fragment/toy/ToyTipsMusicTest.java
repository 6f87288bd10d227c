/*
 * Checks that picking a theme on the toy's theme screen becomes the toy's theme. Two themes are
 * seeded, the second one is clicked, and a newly opened screen must report its id as the current
 * theme.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toy's prompt music / theme (Toy > settings > theme). */
@RunWith(RobolectricTestRunner.class)
public class ToyTipsMusicTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("THEME19");
        // The distinct ids 31 and 32 let the last check tell which of the two themes was saved.
        app.server.seed(JsonParser.parseString("{\"theme\":["
                + "{\"theme_id\":31,\"name\":\"Forest\",\"icon\":\"\",\"preview_url\":\"\"},"
                + "{\"theme_id\":32,\"name\":\"Seaside\",\"icon\":\"\",\"preview_url\":\"\"}]}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    @Test
    public void theChosenThemeBecomesTheToys() throws Exception {
        final FragToyTipsMusic screen = ToyTabSupport.open(FragToyTipsMusic.class, null);
        ToyTabSupport.waitFor(() -> screen.musicList.size() == 2);
        assertEquals("Seaside", screen.musicList.get(1).name);

        // Seaside is musicList entry 1 but list position 2, because the clicked position runs one
        // row ahead of the entries.
        screen.refreshListView.getRefreshableView().performItemClick(null, 2, 0); // Seaside
        ToyTabSupport.waitFor(() -> "Theme changed".equals(ToyTabSupport.toast()));

        // A second screen is opened so that the current theme id comes from that screen's own
        // load, not from the first screen.
        final FragToyTipsMusic again = ToyTabSupport.open(FragToyTipsMusic.class, null);
        ToyTabSupport.waitFor(() -> again.currentThemeId == 32);
    }
}
