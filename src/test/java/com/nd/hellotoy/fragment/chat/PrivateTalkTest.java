/*
 * Drives the private voice talk screen end to end under Robolectric, against the test server that
 * ChatTabSupport starts. Each test seeds toy-to-toy voice messages on that server and opens
 * FragPriTalk, either directly with built arguments or through the toy tab's chat menu. It then
 * waits for the message list to load and checks row order, rendered durations, avatars and
 * playback. ChatTabSupport.start in setUp and stop in tearDown bracket every test, so the server
 * and session last for one test only.
 */
package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** The voice talk between the family's toy and a friend toy, as the toy's friend list opens it, or its smart chat. */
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
        // Accounts are set up in order: the other phone binds the friend toy first, then PHONE
        // logs in last and binds ours, so the session still active when the screen opens is the
        // one that owns our toy.
        app.register(ChatTabSupport.OTHER_PHONE);
        app.logIn(ChatTabSupport.OTHER_PHONE);
        MsgEntity.Toy friend = app.bindToy("PRI29B");
        app.logIn(ChatTabSupport.PHONE);
        MsgEntity.Toy ours = app.bindToy("PRI29A");
        String files = app.server.getBaseUrl() + "/files/";
        // Seeded oldest first: the friend's 4 s voice, then our 7 s reply; the assertions below
        // expect the screen to keep this order.
        app.server.toyTalk(friend.toyId, ours.toyId, files + "hi.amr", 4);
        app.server.toyTalk(ours.toyId, friend.toyId, files + "hello.amr", 7);

        MsgEntity.ToyContact contact = new MsgEntity.ToyContact();
        contact.toyId = friend.toyId;
        contact.nickname = "Bobo";
        final FragPriTalk screen = ChatTabSupport.open(FragPriTalk.class,
                FragPriTalk.buildArguments(contact, ours.toyId));
        // Loading is asynchronous, so the test polls until both seeded messages are in before it
        // reads them.
        ChatTabSupport.waitFor(() -> screen.messages.size() == 2);
        assertEquals(friend.toyId, screen.messages.get(0).senderId);
        assertEquals(ours.toyId, screen.messages.get(1).senderId);

        View theirs = screen.messageAdapter.getView(0, null, screen.messageList);
        View mine = screen.messageAdapter.getView(1, null, screen.messageList);
        // The duration field shows seconds with an s suffix, so 4 shows as "4s" and 7 as "7s".
        assertEquals("4s", ((TextView) theirs.findViewById(R.id.tvDuration)).getText().toString());
        assertEquals("7s", ((TextView) mine.findViewById(R.id.tvDuration)).getText().toString());
        // the other toy's voice has its avatar; the toy's own voice has none
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.imgHead).getVisibility());
        assertEquals(null, mine.findViewById(R.id.imgHead));
    }

    /** The toy tab's chat menu opens the toy's smart chat records (contact 1), in order; a tap plays one. */
    @Test
    public void theToysSmartChatShowsInItsRecordsAndPlays() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MsgEntity.Toy toy = app.bindToy("SMART29");
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "answer.amr");
        // A tiny file whose body starts with the AMR header gives the uploader real bytes; the URL
        // it returns is then used as the answer voice.
        Files.write(voice.toPath(), "#!AMR\n answer".getBytes("UTF-8"));
        AtomicReference<Object> url = new AtomicReference<>();
        FileUploader.upload(voice, 2, ChatTabSupport.adapter(url));
        String answer = (String) ChatTabSupport.await(url);
        // in smart chat the child asks and the chat partner answers
        app.server.toyTalk(toy.toyId, 1, app.server.getBaseUrl() + "/files/question.amr", 3);
        app.server.toyTalk(1, toy.toyId, answer, 2);

        FragToy toyTab = ChatTabSupport.open(FragToy.class, null);
        toyTab.findView(R.id.shortcutRobot).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) menu.getContentView().findViewById(R.id.listview)).performItemClick(null, 1, 1); // the chat records
        // openNext takes the FragPriTalk that the toy tab started rather than building one, so the
        // screen receives the tab's own arguments.
        final FragPriTalk screen = ChatTabSupport.openNext(toyTab, FragPriTalk.class);
        ChatTabSupport.waitFor(() -> screen.messages.size() == 2);
        assertEquals(toy.toyId, screen.messages.get(0).senderId);
        assertEquals(1, screen.messages.get(1).senderId);

        // Robolectric's media player needs info for each source; this gives every source a 2000 ms
        // duration and no preparation delay, so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Tapping the answer row (index 1), whose URL was uploaded above, should start
        // VoicePlayer.
        screen.messageAdapter.getView(1, null, screen.messageList).findViewById(R.id.rlContent).performClick();
        ChatTabSupport.waitFor(() -> VoicePlayer.isPlaying());
    }
}
