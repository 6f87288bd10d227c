/*
 * Checks mode switching in two ways: on the function screen, where the row with the check mark
 * shows the toy's current mode, and through the dashboard's music shortcut popup. Mode 1 is
 * reported to app.server first. Each path then changes the mode, and a fresh FragToySwitchMode is
 * opened to read back which row is checked.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragToy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switch the toy's mode (Toy > settings > function, or the dashboard's shortcut menus). */
@RunWith(RobolectricTestRunner.class)
public class ToySwitchModeTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("MODE9");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    /** The row that shows the check mark, or -1. */
    private static int checkedRow(FragToySwitchMode screen) {
        // Builds each row from the adapter without a recycled view and looks for the check-mark
        // drawable in its status image; the result is an adapter index, so it carries no header
        // offset.
        ListView list = screen.refreshListView.getRefreshableView();
        for (int i = 0; i < screen.modeAdapter.getCount(); i++) {
            View row = screen.modeAdapter.getView(i, null, list);
            Drawable d = ((ImageView) row.findViewById(R.id.ivStatus)).getDrawable();
            // A row counts as checked only when its status drawable was created from
            // icon_day_check; a row with no drawable or another image is skipped.
            if (d != null && shadowOf(d).getCreatedFromResId() == R.drawable.icon_day_check) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void showsTheToysModeAndSwitchesIt() throws Exception {
        app.server.toyReport(app.toy.toyId, "modechange",
                JsonParser.parseString("{\"mode\":1,\"mediaid\":0,\"albumid\":0}"));
        final FragToySwitchMode screen = ToyTabSupport.open(FragToySwitchMode.class, null);
        // Mode 1 shows as adapter row 0, the music row.
        ToyTabSupport.waitFor(() -> checkedRow(screen) == 0); // music

        // the story row (the list's header takes position 0)
        screen.refreshListView.getRefreshableView().performItemClick(null, 2, 0);
        // The click at list position 2 is adapter row 1 once the header is taken off, and the
        // reopened screen then reports that row checked.
        ToyTabSupport.waitFor(() -> "Changed".equals(ToyTabSupport.toast()));

        final FragToySwitchMode again = ToyTabSupport.open(FragToySwitchMode.class, null);
        // The new screen loads the mode from the toy, so a checked row 1 shows that the change
        // reached it.
        ToyTabSupport.waitFor(() -> checkedRow(again) == 1); // story
    }

    @Test
    public void theDashboardsMusicShortcutSwitchesToStories() throws Exception {
        app.server.toyReport(app.toy.toyId, "modechange",
                JsonParser.parseString("{\"mode\":1,\"mediaid\":0,\"albumid\":0}"));
        FragToy toyTab = ToyTabSupport.open(FragToy.class, null);
        final TextView status = toyTab.findView(R.id.tvStatusInfo);
        ToyTabSupport.waitFor(() -> "The toy is playing music".equals(status.getText().toString()));

        toyTab.findView(R.id.shortcutMusic).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview);
        // Position and id 1 pick the second popup item, and the function screen then shows row 1
        // checked.
        items.performItemClick(null, 1, 1); // "switch to story mode"

        final FragToySwitchMode list = ToyTabSupport.open(FragToySwitchMode.class, null);
        ToyTabSupport.waitFor(() -> checkedRow(list) == 1); // the toy now tells stories
    }
}
