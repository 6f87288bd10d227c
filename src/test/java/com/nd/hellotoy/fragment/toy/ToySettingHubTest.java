/*
 * Checks the settings hub: tapping its rows opens the night mode screen and the toy's QR card, and
 * unbinding after confirmation clears the current toy and removes it from the group. The hub stays
 * open while its child screens are opened, so every row is tapped on the same instance.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The toy settings hub (Toy > gear icon): the toy's name, its entry rows, unbind. */
@RunWith(RobolectricTestRunner.class)
public class ToySettingHubTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("HUB14");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    @Test
    public void rowsOpenTheirScreensAndUnbindRemovesTheToy() throws Exception {
        final FragToySetting hub = ToyTabSupport.open(FragToySetting.class, null);

        hub.findView(R.id.tvSleep).performClick();
        ToyTabSupport.openNext(hub, FragToyNightMode.class);
        hub.findView(R.id.rlToyQrCode).performClick();
        FragQrShowToyInfo card = ToyTabSupport.openNext(hub, FragQrShowToyInfo.class);
        assertEquals(String.valueOf(app.toy.toyId), ((TextView) card.findView(R.id.tvToyNumber)).getText().toString());

        hub.findView(R.id.btnUnbind).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation dialog's right button confirms the unbind.
        confirm.findViewById(R.id.dlg_base_btnRight).performClick();
        ToyTabSupport.waitFor(() -> "Unbound".equals(ToyTabSupport.toast()));

        assertEquals(0, UserSession.getCurrentToyId());
        MsgEntity.GroupDetial group = app.refreshGroup();
        // After unbinding, a missing group, a missing toy list or an empty list all count as the
        // toy being gone.
        assertTrue(group == null || group.toyList == null || group.toyList.isEmpty());
    }
}
