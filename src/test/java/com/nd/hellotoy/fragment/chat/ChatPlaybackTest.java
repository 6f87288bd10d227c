/*
 * Tests chat playback with two accounts in one family. setUp registers both, binds a toy, joins
 * the second account to the first's family and ends logged in as the first. Each test has the
 * second account upload a file and send it through otherMemberSends. It then opens the chat screen
 * as the first account and taps that row's voice or picture. MailItem rows are deleted first, so
 * the chat starts empty and the one received message sits at index 0.
 */
package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.litepal.crud.DataSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** In the family chat the user plays the other member's voice and opens their picture full screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatPlaybackTest {

    private ChatTabSupport app;
    /**
     * The family found after binding the toy; its groupId addresses every send.
     */
    private MsgEntity.GroupDetial family;

    @Before
    public void setUp() throws Exception {
        DataSupport.deleteAll(MailItem.class);
        // Storage is reported mounted, so the app has somewhere to save the voice it fetches from
        // the server.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = ChatTabSupport.start();
        app.bindToy("PLAY23");
        family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        // addMember leaves the owner signed in, and the logIn below still keeps the user and
        // refreshes the group as the app expects.
        app.addMember(ChatTabSupport.PHONE, ChatTabSupport.OTHER_PHONE, family.groupId);
        app.logIn(ChatTabSupport.PHONE);
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    /** The other member uploads the file and sends it to the family from their own phone. */
    private void otherMemberSends(File file, int type) throws Exception {
        // Switches the request identity to the other member without keeping them as the app's
        // user.
        app.signIn(ChatTabSupport.OTHER_PHONE);
        AtomicReference<Object> url = new AtomicReference<>();
        // The uploaded file's address arrives in url, and await below blocks until it does.
        FileUploader.upload(file, type, ChatTabSupport.adapter(url));
        AtomicReference<Object> sent = new AtomicReference<>();
        // Voice uploads (type 2) go out through sendNotice with 3; other types go through
        // sendNoticeWithTitle with an empty title.
        if (type == 2) {
            ToyApi.InboxApi.sendNotice(family.groupId, (String) ChatTabSupport.await(url), 3, ChatTabSupport.adapter(sent));
        } else {
            ToyApi.InboxApi.sendNoticeWithTitle(family.groupId, (String) ChatTabSupport.await(url), "", ChatTabSupport.adapter(sent));
        }
        // A Long reply is the sign that the server accepted the message.
        assertTrue(ChatTabSupport.await(sent) instanceof Long);
        // Switched back, so the screens opened next run as the receiving member.
        app.signIn(ChatTabSupport.PHONE);
    }

    @Test
    public void aTapPlaysTheOtherMembersVoice() throws Exception {
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hello.amr");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            // Only the AMR header line starts the file; the clip's length comes from the media
            // info provider set below, not from these bytes.
            out.write("#!AMR\n voice".getBytes("UTF-8"));
        }
        otherMemberSends(voice, 2);
        // the phone's player: every clip lasts two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));

        final FragChatMain screen = ChatTabSupport.open(FragChatMain.class, null);
        ChatTabSupport.waitFor(() -> screen.mailItems.size() == 1);
        final MailItem mail = screen.mailItems.get(0);
        // The received voice starts unheard.
        assertEquals(0, mail.getRead());
        View row = screen.adapter.getView(0, null, screen.listView);
        row.findViewById(R.id.rlContent).performClick();

        // fetched from the server, then played; the voice counts as heard
        ChatTabSupport.waitFor(() -> VoicePlayer.isPlaying());
        // Index 0 is the tapped row, now the one playing.
        assertEquals(0, VoicePlayManager.getInstance().getPlayingIndex());
        // The voice was downloaded to the mail's local path before playing.
        assertTrue(new File(mail.getLocalUrl()).length() > 0);
        ChatTabSupport.waitFor(() -> mail.getRead() == 1);

        // 2100 ms passes the 2000 ms clip, so playback has ended and the playing index is back to
        // -1.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(-1, VoicePlayManager.getInstance().getPlayingIndex());
    }

    @Test
    public void aTapOnThePictureShowsItFullScreen() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.png");
        // A 40 by 30 picture; its width of 40 is what the full-screen view must show at the end.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        otherMemberSends(picture, 1);

        final FragChatMain screen = ChatTabSupport.open(FragChatMain.class, null);
        ChatTabSupport.waitFor(() -> screen.mailItems.size() == 1);
        View row = screen.adapter.getView(0, null, screen.listView);
        row.findViewById(R.id.ivPicture).performClick();

        // The tap starts AtyFragmentContainer naming FragDisplayImage. The test opens that screen
        // itself with the same extras, since Robolectric does not start it.
        Intent opened = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(FragDisplayImage.class.getName(),
                opened.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        final FragDisplayImage full = ChatTabSupport.open(FragDisplayImage.class, opened.getExtras());
        // The picture loads asynchronously, so the test waits until the view holds a bitmap.
        ChatTabSupport.waitFor(() -> full.imageView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) full.imageView.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
    }
}
