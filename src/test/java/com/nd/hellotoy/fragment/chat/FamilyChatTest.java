package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.EmojiSpan;
import com.nd.hellotoy.view.content.IMImageSelfItem;
import com.nd.hellotoy.view.content.IMSendStatusView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.litepal.crud.DataSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The family chat. The user sends a text; what the other member of the family sends comes
 * through the push socket and shows (or, with the chat not on screen, is a notice that opens it, as a greeting's notice opens the greetings); an empty text is not sent; a picture from the gallery is sent; a failed text is sent again; a held talk button sends a voice; the emoji panel shows its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyChatTest {

    private ChatTabSupport app;
    private MsgEntity.GroupDetial family;

    @Before
    public void setUp() throws Exception {
        // a fresh phone: no chat kept from an earlier run
        DataSupport.deleteAll(MailItem.class);
        app = ChatTabSupport.start();
        app.bindToy("CHAT23");
        family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        app.addMember(ChatTabSupport.PHONE, ChatTabSupport.OTHER_PHONE, family.groupId);
        app.logIn(ChatTabSupport.PHONE);
        app.connectPush();
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    @Test
    public void sendsAPictureChosenFromTheGallery() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "garden.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final FragChatMain screen = ChatTabSupport.open(FragChatMain.class, null);

        // the gallery hands the chosen picture back to the chat
        screen.onActivityResult(ImageUtils.RequestCodes.REQUEST_PICK, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        ChatTabSupport.waitFor(() -> screen.mailItems.size() == 1 && screen.mailItems.get(0).getSendStatus()
                == IMSendStatusView.SendStatus.SUCCESS.value);
        assertEquals(FragChatMain.MsgType.IMAGE.value, screen.mailItems.get(0).getMailType());

        // the other member's chat has the picture, with the uploaded file's address
        app.logIn(ChatTabSupport.OTHER_PHONE);
        final FragChatMain theirs = ChatTabSupport.open(FragChatMain.class, null);
        ChatTabSupport.waitFor(() -> theirs.mailItems.size() == 1);
        assertEquals(FragChatMain.MsgType.IMAGE.value, theirs.mailItems.get(0).getMailType());
        assertTrue(theirs.mailItems.get(0).getUrl(), theirs.mailItems.get(0).getUrl().startsWith("http"));

        // on a new phone the sender's own chat has the picture from the server, and its row shows it
        DataSupport.deleteAll(MailItem.class);
        app.logIn(ChatTabSupport.PHONE);
        final FragChatMain mine = ChatTabSupport.open(FragChatMain.class, null);
        ChatTabSupport.waitFor(() -> mine.mailItems.size() == 1);
        assertTrue(mine.adapter.getView(0, null, mine.listView) instanceof IMImageSelfItem);
    }

    @Test
    public void aTextThatFailedIsSentAgainFromItsMark() throws Exception {
        final FragChatMain screen = ChatTabSupport.open(FragChatMain.class, null);
        // the server cannot be reached for a moment: the setting names a port nobody listens on
        int closed;
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        ChatTabSupport.pointAt(app.server.getBaseUrl().replaceFirst(":\\d+$", ":" + closed));
        ((EditText) screen.getView().findViewById(R.id.editTextMsg)).setText("Bring milk");
        screen.getView().findViewById(R.id.btSendMsg).performClick();
        ChatTabSupport.waitFor(() -> find(screen, "Bring milk") != null
                && find(screen, "Bring milk").getSendStatus() == IMSendStatusView.SendStatus.FAIL.value);
        View row = screen.adapter.getView(screen.mailItems.indexOf(find(screen, "Bring milk")), null, screen.listView);
        View failed = row.findViewById(R.id.ivSendFail);
        assertEquals(View.VISIBLE, failed.getVisibility());

        ChatTabSupport.pointAt(app.server.getBaseUrl());
        failed.performClick();
        ChatTabSupport.waitFor(() -> find(screen, "Bring milk").getSendStatus() == IMSendStatusView.SendStatus.SUCCESS.value);

        app.logIn(ChatTabSupport.OTHER_PHONE);
        final FragChatMain theirs = ChatTabSupport.open(FragChatMain.class, null);
        ChatTabSupport.waitFor(() -> find(theirs, "Bring milk") != null);
    }

    @Test
    public void aHeldTalkButtonSendsAVoiceMessage() throws Exception {
        // the phone's storage is there for the recording
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final FragChatMain screen = ChatTabSupport.open(FragChatMain.class, null);
        View talk = screen.getView().findViewById(R.id.btRecord);
        // the phone has been on for a while (the button ignores presses too close to the last one)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // held for a little more than a second
        for (int i = 0; i < 13; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 1300, MotionEvent.ACTION_UP, 10, 10, 0));
        // the voice goes out 100 ms after the button is let go
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ChatTabSupport.waitFor(() -> screen.mailItems.size() == 1 && screen.mailItems.get(0).getSendStatus()
                == IMSendStatusView.SendStatus.SUCCESS.value);
        MailItem voice = screen.mailItems.get(0);
        assertEquals(FragChatMain.MsgType.VOICE.value, voice.getMailType());
        assertTrue(voice.getDuration() >= 1);

        // the other member gets it, with the uploaded recording
        app.logIn(ChatTabSupport.OTHER_PHONE);
        final FragChatMain theirs = ChatTabSupport.open(FragChatMain.class, null);
        ChatTabSupport.waitFor(() -> theirs.mailItems.size() == 1);
        assertEquals(FragChatMain.MsgType.VOICE.value, theirs.mailItems.get(0).getMailType());
        assertEquals(voice.getDuration(), theirs.mailItems.get(0).getDuration());
        assertTrue(theirs.mailItems.get(0).getUrl().startsWith("http"));
    }

    @Test
    public void theEmojiPanelShowsItsArtAndATapPutsOneInTheText() throws Exception {
        final FragChatMain screen = ChatTabSupport.open(FragChatMain.class, null);
        screen.getView().findViewById(R.id.btKeyBoard).performClick();
        screen.getView().findViewById(R.id.btEmoji).performClick();
        ChatTabSupport.idle();
        // the first page: three rows of seven, twenty emoji and the delete key, each with its picture
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.getView().findViewById(R.id.vBoardEmoji)).getChildAt(0);
        for (int i = 0; i < 21; i++) {
            assertNotNull(((ImageView) ((ViewGroup) page.getChildAt(i / 7)).getChildAt(i % 7)).getDrawable());
        }
        ((ViewGroup) page.getChildAt(0)).getChildAt(0).performClick();
        Editable text = ((EditText) screen.getView().findViewById(R.id.editTextMsg)).getText();
        assertEquals("[微笑]", text.toString());
        assertNotNull(text.getSpans(0, text.length(), EmojiSpan.class)[0].getDrawable());
    }

    private static MailItem find(FragChatMain screen, String content) {
        for (MailItem m : screen.mailItems) {
            if (content.equals(m.getContent())) {
                return m;
            }
        }
        return null;
    }

    private static String shownText(FragChatMain screen, MailItem mail) {
        View row = screen.adapter.getView(screen.mailItems.indexOf(mail), null, screen.listView);
        return ((TextView) row.findViewById(R.id.tvMsg)).getText().toString();
    }

    @Test
    public void sendsATextAndShowsWhatTheOtherMemberSends() throws Exception {
        final FragChatMain screen = ChatTabSupport.open(FragChatMain.class, null);
        EditText input = screen.getView().findViewById(R.id.editTextMsg);
        View send = screen.getView().findViewById(R.id.btSendMsg);

        // an empty text is not sent
        send.performClick();
        ChatTabSupport.idle();
        assertEquals(0, screen.mailItems.size());

        input.setText("Dinner at seven");
        send.performClick();
        ChatTabSupport.waitFor(() -> find(screen, "Dinner at seven") != null
                && find(screen, "Dinner at seven").getSendStatus() == IMSendStatusView.SendStatus.SUCCESS.value);
        assertEquals("", input.getText().toString());
        assertEquals("Dinner at seven", shownText(screen, find(screen, "Dinner at seven")));

        // the other member sends from their own phone; the push socket brings it here
        app.signIn(ChatTabSupport.OTHER_PHONE);
        AtomicReference<Object> sent = new AtomicReference<>();
        ToyApi.InboxApi.sendNoticeText(family.groupId, "On my way", ChatTabSupport.adapter(sent));
        ChatTabSupport.await(sent);
        app.signIn(ChatTabSupport.PHONE);

        ChatTabSupport.waitFor(() -> find(screen, "On my way") != null);
        MailItem theirs = find(screen, "On my way");
        assertTrue(theirs.getSenderId() != find(screen, "Dinner at seven").getSenderId());
        assertEquals("On my way", shownText(screen, theirs));

        // both are kept: a fresh chat screen shows them again
        final FragChatMain again = ChatTabSupport.open(FragChatMain.class, null);
        ChatTabSupport.waitFor(() -> again.mailItems.size() == 2);
        assertTrue(find(again, "Dinner at seven") != null && find(again, "On my way") != null);
    }

    @Test
    public void withTheMainScreenInFrontAMessageIsANoticeThatOpensTheChat() throws Exception {
        ActivityController<AtyMain> main = Robolectric.buildActivity(AtyMain.class).setup();
        app.signIn(ChatTabSupport.OTHER_PHONE);
        AtomicReference<Object> sent = new AtomicReference<>();
        ToyApi.InboxApi.sendNoticeText(family.groupId, "Home soon", ChatTabSupport.adapter(sent));
        ChatTabSupport.await(sent);
        app.signIn(ChatTabSupport.PHONE);

        // the chat is not on screen, so the pushed message becomes a notice
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ChatTabSupport.waitFor(() -> shadowOf(nm).size() > 0);
        Notification notice = shadowOf(nm).getNotification(R.string.app_name);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.receive_new_msg),
                String.valueOf(notice.tickerText));

        // tapped, it goes to the app's notice receiver (NotifyMgr), and the group-chat tab opens the chat
        notice.contentIntent.send();
        opens(main.get(), FragChatMain.class);

        // a greeting from the other member: its notice opens the received greetings
        app.signIn(ChatTabSupport.OTHER_PHONE);
        AtomicReference<Object> greeted = new AtomicReference<>();
        ToyApi.InboxApi.markInbox("http://files.example/hello-3s.mp3", 3, ChatTabSupport.adapter(greeted));
        ChatTabSupport.await(greeted);
        app.signIn(ChatTabSupport.PHONE);
        final String greeting = RuntimeEnvironment.getApplication().getString(R.string.receive_greeting);
        ChatTabSupport.waitFor(() -> greeting.equals(String.valueOf(shadowOf(nm).getNotification(R.string.app_name).tickerText)));
        shadowOf(nm).getNotification(R.string.app_name).contentIntent.send();
        opens(main.get(), com.nd.hellotoy.fragment.greeting.FragGreetingReceive.class);
        main.destroy();
    }

    /** Waits until the given screen is started (in AtyFragmentContainer) from the activity. */
    private static void opens(Activity from, Class<?> screen) throws Exception {
        ChatTabSupport.waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            return next != null && screen.getName().equals(next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        });
    }
}
