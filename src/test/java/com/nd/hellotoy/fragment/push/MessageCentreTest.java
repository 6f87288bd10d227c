/*
 * Builds a family of two members on the support's server. The second member sends a greeting, and
 * the test checks that the owner's message centre lists it as one "greeting_recv" notice titled
 * with the sender's phone. It has an open link and no Agree button, and tapping open starts the
 * fragment container on the received-greetings screen. Logins switch the session between the two
 * members, so the order of calls in the test matters.
 */
package com.nd.hellotoy.fragment.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.entity.OfficalAccountItem;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.chat.ChatTabSupport;
import com.nd.hellotoy.fragment.greeting.FragGreetingReceive;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;

/** The message centre lists a greeting another member sent and opens the received greetings. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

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
    public void listsTheGreetingNoticeAndOpensTheGreetings() throws Exception {
        // Binding a toy gives the owner a family, which refreshGroup then returns.
        app.bindToy("MSG30");
        MsgEntity.GroupDetial family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        // The owner adds the newly registered phone to that family, so the greeting reaches the
        // owner.
        app.addMember(ChatTabSupport.PHONE, ChatTabSupport.OTHER_PHONE, family.groupId);
        // the other member sends a greeting, as the greeting screen does
        app.signIn(ChatTabSupport.OTHER_PHONE);
        AtomicReference<Object> sent = new AtomicReference<>();
        // Sends a greeting of 3 seconds whose sound file is served by the test server.
        ToyApi.InboxApi.markInbox(app.server.getBaseUrl() + "/files/hello.amr", 3, ChatTabSupport.adapter(sent));
        ChatTabSupport.await(sent);
        // Logs back in as the owner, whose message centre is checked next.
        app.logIn(ChatTabSupport.PHONE);

        final FragMsgCenter screen = ChatTabSupport.open(FragMsgCenter.class,
                FragMsgCenter.createArgs(OfficalAccountItem.ITEM_MSG_CENTER));
        // Polls until the centre's load has delivered exactly one item.
        ChatTabSupport.waitFor(() -> screen.items.size() == 1);
        assertEquals("greeting_recv", screen.items.get(0).msgType);
        ListView list = (ListView) screen.refreshListView.getRefreshableView();
        // The row is built from the screen's own adapter, so position 0 needs no header offset.
        View row = screen.adapter.getView(0, null, list);
        assertEquals(ChatTabSupport.OTHER_PHONE, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        View open = row.findViewById(R.id.rlLookUp);
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvAgree).getVisibility()); // no idle Agree on a notice

        // The open link starts a fragment container naming the received-greetings fragment.
        open.performClick();
        Intent next = Shadows.shadowOf(screen.getActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FragGreetingReceive.class.getName(),
                next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
    }
}
