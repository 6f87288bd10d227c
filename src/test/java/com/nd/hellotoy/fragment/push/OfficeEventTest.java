/*
 * Publishes three articles on the server: two under the official account, one without a link and
 * one with a link, and one under the child-raising account. It then opens the official events
 * screen. Only the two official articles may appear, with "Read more" only on the linked one. A
 * click on that row must start the common web fragment with the article's link.
 */
package com.nd.hellotoy.fragment.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.entity.OfficalAccountItem;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.chat.ChatTabSupport;
import com.nd.hellotoy.fragment.toy.FragCommonWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import android.content.Intent;

/** An official account's events (group-chat tab > events row), one opening its page. */
@RunWith(RobolectricTestRunner.class)
public class OfficeEventTest {

    private ChatTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    @Test
    public void listsTheAccountsArticlesAndOpensTheOneWithALink() throws Exception {
        // The last argument is the link. It is empty here, so this row must hide its open button.
        app.server.publish(OfficalAccountItem.ITEM_OFFICAL, "Spring fair", "Bring the toy along", "", "");
        app.server.publish(OfficalAccountItem.ITEM_OFFICAL, "Story contest", "Record a story", "",
                app.server.getBaseUrl() + "/files/contest");
        // This article is under another account, so it must not show on the official screen and
        // the count stays 2.
        app.server.publish(OfficalAccountItem.ITEM_RAISE_CHILD, "Sleep tips", "Keep bedtime regular", "", "");

        // as the group-chat tab's events row opens it
        final FragMsgOfficeEvent screen = ChatTabSupport.open(FragMsgOfficeEvent.class,
                FragMsgOfficeEvent.createArgs(OfficalAccountItem.ITEM_OFFICAL));
        ChatTabSupport.waitFor(() -> screen.adapter.getCount() == 2);
        assertEquals("Official events", screen.titleBar.getTxtCenter().getText().toString());

        ListView list = (ListView) screen.refreshListView.getRefreshableView();
        // the rows come in the server's order; the one with a link shows "Read more"
        int linked = "Story contest".equals(screen.items.get(0).msgTitle) ? 0 : 1;
        View withLink = screen.adapter.getView(linked, null, list);
        View plain = screen.adapter.getView(1 - linked, null, list);
        assertEquals("Story contest", ((TextView) withLink.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, withLink.findViewById(R.id.rlLookUp).getVisibility());
        assertEquals("Spring fair", ((TextView) plain.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.rlLookUp).getVisibility());

        // the list has the pull header before the rows
        list.performItemClick(withLink, linked + 1, 0);
        ShadowActivity aty = Shadows.shadowOf(screen.getActivity());
        Intent next = aty.getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FragCommonWeb.class.getName(),
                next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        // The started page is exactly the link published with the article.
        assertEquals(app.server.getBaseUrl() + "/files/contest", next.getStringExtra("link_url"));
    }
}
