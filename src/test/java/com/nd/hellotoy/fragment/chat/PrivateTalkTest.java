package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29: the voice talk between the family's toy and a friend toy, as the toy's friend list opens it. */
@RunWith(RobolectricTestRunner.class)
public class PrivateTalkTest {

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
    public void showsBothToysVoicesInOrder() throws Exception {
        app.register(ChatTabSupport.OTHER_PHONE);
        app.logIn(ChatTabSupport.OTHER_PHONE);
        MsgEntity.Toy friend = app.bindToy("PRI29B");
        app.logIn(ChatTabSupport.PHONE);
        MsgEntity.Toy ours = app.bindToy("PRI29A");
        String files = app.server.getBaseUrl() + "/files/";
        app.server.toyTalk(friend.toyId, ours.toyId, files + "hi.amr", 4);
        app.server.toyTalk(ours.toyId, friend.toyId, files + "hello.amr", 7);

        MsgEntity.ToyContact contact = new MsgEntity.ToyContact();
        contact.toyId = friend.toyId;
        contact.nickname = "Bobo";
        final FragPriTalk screen = ChatTabSupport.open(FragPriTalk.class,
                FragPriTalk.buildArguments(contact, ours.toyId));
        ChatTabSupport.waitFor(() -> screen.messages.size() == 2);
        assertEquals(friend.toyId, screen.messages.get(0).senderId);
        assertEquals(ours.toyId, screen.messages.get(1).senderId);

        View theirs = screen.messageAdapter.getView(0, null, screen.messageList);
        View mine = screen.messageAdapter.getView(1, null, screen.messageList);
        assertEquals("4s", ((TextView) theirs.findViewById(R.id.tvDuration)).getText().toString());
        assertEquals("7s", ((TextView) mine.findViewById(R.id.tvDuration)).getText().toString());
        // the other toy's voice has its avatar; the toy's own voice has none
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.imgHead).getVisibility());
        assertEquals(null, mine.findViewById(R.id.imgHead));
    }
}
