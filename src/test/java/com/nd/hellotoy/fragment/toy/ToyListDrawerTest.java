/*
 * Checks the toy list drawer inside the toy tab with two bound toys whose reported batteries
 * differ, 35 and 80, so the dashboard's battery text shows which toy is current. Picking the
 * second toy's row switches UserSession's current toy, and the dashboard follows. The row after
 * the toys opens the first configuration step for adding a toy.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toy list drawer: switch the current toy, add a toy. */
@RunWith(RobolectricTestRunner.class)
public class ToyListDrawerTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("LIST11A");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    @Test
    public void switchesToTheChosenToyAndOffersToAddOne() throws Exception {
        MsgEntity.Toy first = app.toy;
        MsgEntity.Toy second = app.bindToy("LIST11B");
        // The first toy is made current explicitly, so switching to the second is a visible
        // change.
        UserSession.setCurrentToyId(first.toyId);
        app.server.toyReport(first.toyId, "electricity", new JsonPrimitive(35));
        app.server.toyReport(second.toyId, "electricity", new JsonPrimitive(80));

        FragToy toyTab = ToyTabSupport.open(FragToy.class, null);
        final FragToyList drawer = (FragToyList) toyTab.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fragToyList);
        // The drawer fills its list asynchronously, so the clicks wait until both toys are in it.
        ToyTabSupport.waitFor(() -> drawer.toys.size() == 2);

        drawer.refreshListView.getRefreshableView().performItemClick(null, 2, 0); // the second toy
        assertEquals(second.toyId, UserSession.getCurrentToyId());
        final TextView battery = toyTab.findView(R.id.tvPowerPercent);
        ToyTabSupport.waitFor(() -> "80%".equals(battery.getText().toString()));

        drawer.refreshListView.getRefreshableView().performItemClick(null, 3, 0); // "Add toy"
        ToyTabSupport.openNext(drawer, FragToyConfigStep1.class);
    }
}
