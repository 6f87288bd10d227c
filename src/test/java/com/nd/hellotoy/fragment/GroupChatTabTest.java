/*
 * Exercises FragGroupChat against a running server set up by ChatTabSupport. The first test builds
 * a family: it binds a toy, adds a second phone as a member, has that member send a notice,
 * switches back to the first phone and publishes an event. It then checks the events row, the
 * family row, the badge listener and where clicks lead. Clicks are checked through the next
 * started intent's fragment class extra, because each destination is a fragment in a container
 * activity. The other tests cover a user with no family and a family made while AtyMain is paused.
 */
package com.nd.hellotoy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.entity.OfficalAccountItem;
import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.chat.ChatTabSupport;
import com.nd.hellotoy.fragment.chat.FragChatMain;
import com.nd.hellotoy.fragment.chat.FragGroupSearchAdd;
import com.nd.hellotoy.fragment.push.FragMsgOfficeEvent;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The group-chat tab: the accounts with unread counts, the family row, and where the rows lead. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTabTest {

    /**
     * Instance returned by start(), used for the toy, member and login steps that change the
     * current user.
     */
    private ChatTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    private static String nextScreen(FragGroupChat tab) {
        // Robolectric records started activities instead of running them; the destination is named
        // by the container's class-name extra, and assertNotNull makes a click that started
        // nothing fail here.
        Intent next = Shadows.shadowOf(tab.getActivity()).getNextStartedActivity();
        assertNotNull(next);
        return next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME);
    }

    @Test
    public void showsUnreadAccountsAndTheFamilyAndOpensThem() throws Exception {
        // Binding the toy creates the family group that refreshGroup then returns.
        app.bindToy("HUB22");
        MsgEntity.GroupDetial family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        app.addMember(ChatTabSupport.PHONE, ChatTabSupport.OTHER_PHONE, family.groupId);
        // The notice is sent while signed in as the other member, so the first phone has unread
        // mail in the family.
        app.signIn(ChatTabSupport.OTHER_PHONE);
        AtomicReference<Object> sent = new AtomicReference<>();
        ToyApi.InboxApi.sendNoticeText(family.groupId, "Hi all", ChatTabSupport.adapter(sent));
        ChatTabSupport.await(sent);
        // Back to the first phone before the tab opens, since the tab reads unread counts for
        // whoever is logged in.
        app.logIn(ChatTabSupport.PHONE);
        app.server.publish(OfficalAccountItem.ITEM_OFFICAL, "Summer camp", "Sign up now", "", "");

        final FragGroupChat tab = ChatTabSupport.open(FragGroupChat.class, null);
        final AtomicInteger badge = new AtomicInteger(-1);
        // The listener stores the badge value it is given; -1 shows if it was never called.
        tab.setListener(badge::set);
        // Waits until unreadCount is 1 and the events account is listed, as both arrive from the
        // server after the tab opens; idle then runs any view updates still posted.
        ChatTabSupport.waitFor(() -> tab.unreadCount == 1 && findAccount(tab, OfficalAccountItem.ITEM_OFFICAL) >= 0);
        ChatTabSupport.idle();

        ListView list = tab.getView().findViewById(R.id.lvList);
        int events = findAccount(tab, OfficalAccountItem.ITEM_OFFICAL);
        // The row is built by calling the adapter directly, so its texts can be read without the
        // list laying it out.
        View row = tab.adapter.getView(events, null, list);
        assertEquals("Official events", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Summer camp", ((TextView) row.findViewById(R.id.tvHint)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
        // the family row: the group's name and the unread mail from the other member
        assertEquals(family.groupName, ((TextView) tab.groupLayout.findViewById(R.id.tvName)).getText().toString());
        assertEquals("1", ((TextView) tab.groupLayout.findViewById(R.id.tvCount)).getText().toString());

        // opening the events account leaves only the family's unread mail on the tab's badge
        list.performItemClick(row, events, 0);
        assertEquals(FragMsgOfficeEvent.class.getName(), nextScreen(tab));
        // The listener has been called with the remaining total after the click.
        assertEquals(1, badge.get());

        // The family row is a separate layout, not a list item, and opens the family chat.
        tab.groupLayout.performClick();
        assertEquals(FragChatMain.class.getName(), nextScreen(tab));
    }

    @Test
    public void withoutAFamilyTheRowLeadsToFindingOne() throws Exception {
        // Nothing is bound in this test, so the tab opens for a user with no family and shows the
        // hint.
        final FragGroupChat tab = ChatTabSupport.open(FragGroupChat.class, null);
        ChatTabSupport.idle();
        assertEquals(View.VISIBLE, tab.groupLayout.findViewById(R.id.tvHint).getVisibility());
        tab.groupLayout.performClick();
        assertEquals(FragGroupSearchAdd.class.getName(), nextScreen(tab));
    }

    @Test
    public void afterBindingAToyTheRowOpensTheNewFamily() throws Exception {
        // Built through AtyMain so the tab is refreshed by the activity's resume, as happens on
        // returning from the bind screens.
        ActivityController<AtyMain> main = Robolectric.buildActivity(AtyMain.class).setup();
        ChatTabSupport.idle();
        // Index 1 of the fragment list is taken to be FragGroupChat, matching the tab order; the
        // cast fails if that order changes.
        FragGroupChat tab = (FragGroupChat) main.get().getSupportFragmentManager().getFragments().get(1);
        assertEquals(View.VISIBLE, tab.groupLayout.findViewById(R.id.tvHint).getVisibility());

        // the bind screens cover the main screen; binding the toy makes the family
        main.pause();
        // Bound while AtyMain is paused, so the family can appear only through the refresh that
        // comes with the resume.
        app.bindToy("BIND22");
        main.resume();
        // refreshGroup fetches the new group so its name can be compared with what the row shows
        // after the resume.
        assertEquals(app.refreshGroup().groupName, ((TextView) tab.groupLayout.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, tab.groupLayout.findViewById(R.id.tvHint).getVisibility());
        tab.groupLayout.performClick();
        assertEquals(FragChatMain.class.getName(), nextScreen(tab));
        // Tears the activity down so it does not carry into the next test.
        main.pause().stop().destroy();
    }

    /**
     * Linear search of the tab's accounts by sender; it returns -1 when none matches, which keeps
     * the wait in the first test polling.
     */
    private static int findAccount(FragGroupChat tab, int sender) {
        for (int i = 0; i < tab.allAccounts.size(); i++) {
            if (tab.allAccounts.get(i).sender == sender) {
                return i;
            }
        }
        return -1;
    }
}
