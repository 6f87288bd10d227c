/*
 * Taps the scan row on the More tab and checks that the scanner is started for a result. It then
 * feeds back a scanned group code and checks that the next started screen is the fragment
 * container holding the group card, with the group id parsed from the code. The shadow activity
 * records each start, and receiveResult plays the scanner's reply.
 */
package com.nd.hellotoy.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragMore;
import com.nd.hellotoy.fragment.setting.MoreTabSupport;
import com.nd.hellotoy.fragment.toy.FragQrShowGroupInfo;
import com.zbar.lib.CaptureCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** More > scan reads a family group's code and opens that group's card. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    @Before
    public void setUp() throws Exception {
        MoreTabSupport.start();
    }

    @After
    public void tearDown() {
        MoreTabSupport.stop();
    }

    @Test
    public void aGroupCodeOpensTheGroupsCard() throws Exception {
        FragMore more = MoreTabSupport.open(FragMore.class, null);
        // The shadow records every activity the More screen starts, which the assertions below
        // read in order.
        ShadowActivity aty = shadowOf(more.getActivity());

        MoreTabSupport.tap(more.getView().findViewById(R.id.rlScan));
        Intent scan = aty.getNextStartedActivityForResult().intent;
        assertEquals(CaptureCodeActivity.class.getName(), scan.getComponent().getClassName());

        // Delivers the scan result as if the capture screen had returned OK with the text
        // "group:4711".
        aty.receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(CaptureCodeActivity.EXTRA_RESULT, "group:4711"));
        // Lets the main looper run whatever the result handler posts before reading the next
        // start.
        MoreTabSupport.idle();

        Intent opened = aty.getNextStartedActivity();
        assertEquals(AtyFragmentContainer.class.getName(), opened.getComponent().getClassName());
        assertEquals(FragQrShowGroupInfo.class.getName(),
                opened.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        // The id is taken from the text after "group:", so "group:4711" gives 4711 as a long
        // extra.
        assertEquals(4711L, opened.getLongExtra("group_id", 0));
    }
}
