/*
 * Checks the toy tab for a family with no toy. When started with a null argument, FragToy puts
 * FragToyBind into its container and the current toy id is 0. Tapping the bind button then leads
 * to the first configuration step.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;

import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.utils.binding.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toy tab of a family with no toy shows the bind page, which starts the Wi-Fi setup. */
@RunWith(RobolectricTestRunner.class)
public class ToyFirstBindTest {

    @Before
    public void setUp() throws Exception {
        ToyTabSupport.start(null);
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    @Test
    public void withoutAToyTheTabOffersToBindOne() throws Exception {
        FragToy toyTab = ToyTabSupport.open(FragToy.class, null);
        // The bind page is placed into R.id.frmContainerId after the tab opens, so the check waits
        // for it rather than reading the container once.
        ToyTabSupport.waitFor(() -> toyTab.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.frmContainerId) instanceof FragToyBind);
        assertEquals(0, UserSession.getCurrentToyId());

        FragToyBind bind = (FragToyBind) toyTab.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.frmContainerId);
        bind.findView(R.id.btnBind).performClick();
        ToyTabSupport.openNext(bind, FragToyConfigStep1.class);
    }
}
