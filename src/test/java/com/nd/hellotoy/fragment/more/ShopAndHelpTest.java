/*
 * Taps the shop and help rows on the More tab. Shop must start the common web fragment on the
 * configured server's shop page. Help must start a screen whose extras, given to the FAQ fragment,
 * make its WebView load the server's FAQ page at its anchor. Both addresses are built from
 * ToyConfig.serverBaseUrl, so they follow that setting.
 */
package com.nd.hellotoy.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragMore;
import com.nd.hellotoy.fragment.setting.MoreTabSupport;
import com.nd.hellotoy.fragment.toy.FragCommonWeb;
import com.nd.hellotoy.fragment.toy.FragToyFAQ;
import com.nd.toy.api.ToyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** More > shop and More > help open their web pages on the server the setting names. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndHelpTest {

    @Before
    public void setUp() throws Exception {
        MoreTabSupport.start();
    }

    @After
    public void tearDown() {
        MoreTabSupport.stop();
    }

    @Test
    public void theShopAndHelpPagesComeFromTheServer() throws Exception {
        FragMore more = MoreTabSupport.open(FragMore.class, null);
        ShadowActivity aty = shadowOf(more.getActivity());

        MoreTabSupport.tap(more.getView().findViewById(R.id.rlMarket));
        // Each tap starts a fragment container, and the intent names the fragment and the page to
        // show.
        Intent shop = aty.getNextStartedActivity();
        assertEquals(FragCommonWeb.class.getName(), shop.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        assertEquals(ToyConfig.serverBaseUrl + "/shop", shop.getStringExtra("link_url"));

        MoreTabSupport.tap(more.getView().findViewById(R.id.rlHelp));
        Intent help = aty.getNextStartedActivity();
        // The started activity is not launched here, so the FAQ fragment is opened directly with
        // the intent's extras to see what they make it load.
        FragToyFAQ faq = MoreTabSupport.open(FragToyFAQ.class, help.getExtras());
        WebView page = faq.getView().findViewById(R.id.vWeb);
        // The loaded address must be the base URL plus the FAQ path and its anchor, read from the
        // shadow WebView.
        assertEquals(ToyConfig.serverBaseUrl + "/course/faq.html#3-8", shadowOf(page).getLastLoadedUrl());
    }
}
