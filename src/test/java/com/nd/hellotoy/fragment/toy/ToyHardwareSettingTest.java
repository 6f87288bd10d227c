/*
 * Checks the common-settings screen in both directions: values the toy reports to app.server are
 * shown, and the user's changes are sent to the toy and read back by a fresh instance of the
 * screen. The second test reports the toy as not alive and expects a change to fail with a toast.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.nd.famlink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toy's hardware settings (Toy > settings > common settings). */
@RunWith(RobolectricTestRunner.class)
public class ToyHardwareSettingTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("HW16");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    @Test
    public void showsWhatTheToyReportsAndSavesTheUsersChoices() throws Exception {
        app.server.toyReport(app.toy.toyId, "volume", new JsonPrimitive(40));
        // A light value of 2 is shown by selecting the dark option, as the assertion below checks.
        app.server.toyReport(app.toy.toyId, "light", new JsonPrimitive(2));

        final FragToyChangeSetting screen = ToyTabSupport.open(FragToyChangeSetting.class, null);
        final TextView volume = screen.findView(R.id.id_txt_volume_value);
        ToyTabSupport.waitFor(() -> "40%".equals(volume.getText().toString()));
        assertTrue(screen.findView(R.id.tvDark).isSelected());

        screen.findView(R.id.tvBright).performClick();
        ((CheckBox) screen.findView(R.id.swPtt)).performClick();
        ToyTabSupport.waitFor(() -> "Settings saved".equals(ToyTabSupport.toast()));

        // the toy now holds the new values: a fresh screen loads them back
        final FragToyChangeSetting again = ToyTabSupport.open(FragToyChangeSetting.class, null);
        final CheckBox ptt = again.findView(R.id.swPtt);
        // The reopened screen fills in its views after loading from the toy, so the check waits
        // for the switch before asserting the rest; the volume stays at the reported 40.
        ToyTabSupport.waitFor(ptt::isChecked);
        assertTrue(again.findView(R.id.tvBright).isSelected());
        assertFalse(again.findView(R.id.tvDark).isSelected());
        assertEquals("40%", ((TextView) again.findView(R.id.id_txt_volume_value)).getText().toString());
    }

    @Test
    public void anOfflineToyRefusesTheChange() throws Exception {
        // An alive value of 0 marks the toy offline, so even the shut option fails.
        app.server.toyReport(app.toy.toyId, "alive", new JsonPrimitive(0));
        FragToyChangeSetting screen = ToyTabSupport.open(FragToyChangeSetting.class, null);

        screen.findView(R.id.tvShut).performClick();
        ToyTabSupport.waitFor(() -> "Setting failed".equals(ToyTabSupport.toast()));
    }
}
