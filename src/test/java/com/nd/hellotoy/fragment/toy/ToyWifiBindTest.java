/*
 * Walks the three-step Wi-Fi setup for adding a toy, with connected Wi-Fi faked through
 * Robolectric's connectivity shadows. Step 2 first refuses a blank network name, then accepts a
 * name and password. The settings go out over the air, and the test reads the message the sender
 * logged, takes the bind code from its end and has the server bring a toy online with that code.
 * The step 3 poll then makes the toy the session's current toy and moves on to the child's
 * profile.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Set up the toy's Wi-Fi and bind it in three steps. The provisioning stand-in reports what
 * goes over the air; the toy comes online with the bind code it carried, and the poll finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToyWifiBindTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start(null);
        // Called with false so that the early polls find no toy, which the zero current-toy check
        // below depends on.
        app.server.joinOnFirstLookup(false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Both the TYPE_WIFI entry and the active network are set, so a lookup by type and a
        // lookup of the active network both report connected Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    /** What the Wi-Fi provisioning stand-in reported sending, or null. */
    private static String sent() {
        // Only the first "sent " message counts, so if several sends were logged, the later ones
        // are ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConfigSender")) {
            if (item.msg.startsWith("sent ")) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void theToyJoinsWithTheBindCodeItWasSent() throws Exception {
        FragToyConfigStep1 step1 = ToyTabSupport.open(FragToyConfigStep1.class,
                FragToyConfigStep1.createArguments(FragToyConfigStep2.ActionType.ADD_TOY));
        step1.findView(R.id.btnNext).performClick();
        FragToyConfigStep2 step2 = ToyTabSupport.openNext(step1, FragToyConfigStep2.class);

        EditText ssid = step2.findView(R.id.etWifiId);
        // A name of spaces only must count as empty: the screen shows the toast and stays on step
        // 2.
        ssid.setText("  ");
        step2.findView(R.id.btnNext).performClick();
        assertEquals("Please enter the Wi-Fi name", ToyTabSupport.toast());

        ssid.setText("HomeNet");
        ((EditText) step2.findView(R.id.etWifiPsw)).setText("pw123456");
        step2.findView(R.id.btnNext).performClick();
        FragToyConfigStep3 step3 = ToyTabSupport.openNext(step2, FragToyConfigStep3.class);

        // the first polls find no toy with the code: nothing is bound yet
        ToyTabSupport.later(3000);
        ToyTabSupport.waitFor(() -> sent() != null);
        assertEquals(0, UserSession.getCurrentToyId());
        String sent = sent();
        long userId = UserSession.getUserId();
        // The extra field must begin with ND and 0 and must hold the user's id followed by B. Its
        // last comma-separated part is read as the bind code below.
        assertTrue(sent, sent.startsWith("sent ssid=HomeNet extra=ND,0,"));
        assertTrue(sent, sent.contains("," + userId + ",B,"));

        // the toy got the settings and comes online with the code they carried
        String bindCode = sent.substring(sent.lastIndexOf(',') + 1);
        app.server.toyOnline(bindCode);
        // The toy is bound once the step 3 poll finds it online and stores it as the current toy,
        // which makes the id nonzero.
        ToyTabSupport.waitFor(() -> UserSession.getCurrentToyId() != 0);

        ToyTabSupport.openNext(step3, FragChildInfo.class); // the child's profile comes next
        // refreshGroup fetches the family again, and its first toy must be the one that was just
        // bound.
        assertEquals(UserSession.getCurrentToyId(), app.refreshGroup().toyList.get(0).toyId);
        assertNotNull(UserSession.getCurrentToy());
    }
}
