/*
 * Runs a face-to-face invitation end to end without audio hardware. The owner's sender screen
 * hands a wav file to the shadow media player, and the test reads that file's samples. It then
 * feeds them to the receiving account's shadow microphone. The receiver's confirm dialog sends a
 * join request, the owner accepts it from the request log, and the test finally checks that the
 * receiver's group is the family. follow opens each next screen from the intent the previous one
 * started.
 */
package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;


/**
 * The owner invites face to face (family invitation > face to face), the other
 * user's phone hears the sound (group search > face to face), asks to join, and after the owner
 * agrees is in the family.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceToFaceJoinTest {

    private ChatTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
        app.register(ChatTabSupport.OTHER_PHONE);
        app.logIn(ChatTabSupport.PHONE);
    }

    @After
    public void tearDown() {
        // Clears the microphone source set in the test before the server stops.
        ShadowAudioRecord.clearSource();
        ChatTabSupport.stop();
    }

    /** Opens the screen the given one started, as AtyFragmentContainer would. */
    private static <T extends Fragment> T follow(Fragment from, Class<T> screen) {
        // These screens are started for a result, so the intent is read from the
        // started-for-result record.
        Intent next = Shadows.shadowOf(from.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        return ChatTabSupport.open(screen, next.getExtras());
    }

    @Test
    public void theOtherPhoneHearsTheInvitationAndJoinsTheFamily() throws Exception {
        app.bindToy("F2F66");
        MsgEntity.GroupDetial family = app.refreshGroup();

        // the owner's phone plays the invitation: the media player is handed the modem's wav
        final AtomicReference<String> played = new AtomicReference<>();
        // Records the file path the player is given. The 3000 ms duration is only what the player
        // reports back.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The shadow keeps the data source in a field with no getter, so it is read by
            // reflection.
            played.set(ReflectionHelpers.getField(source, "dataSource"));
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        FragInviteGroup invite = ChatTabSupport.open(FragInviteGroup.class, null);
        invite.getView().findViewById(R.id.llAddGroup).performClick();
        follow(invite, FragFace2FaceSender.class);
        // Up to 100 rounds, each advancing the looper 20 ms and sleeping 10 ms of real time so
        // that background work can write the wav. The loop stops once a path is recorded; if none
        // ever is, Paths.get fails below.
        for (int step = 0; step < 100 && played.get() == null; step++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        byte[] wav = Files.readAllBytes(Paths.get(played.get()));
        // Skips the 44-byte PCM WAV header and reads 16-bit little-endian samples; a 1044-byte
        // file, for example, gives 500 samples.
        final short[] sound = new short[(wav.length - 44) / 2];
        ByteBuffer.wrap(wav, 44, sound.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(sound);

        // the other phone's microphone hears that sound, then quiet
        final int[] heard = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Copies the next unread samples and clamps the count at 0, so reads past the end
                // give only silence. With 1000 samples, 900 already read and size 256, n is 100,
                // and the remaining 156 places are zero-filled.
                int n = Math.max(0, Math.min(size, sound.length - heard[0]));
                System.arraycopy(sound, heard[0], buffer, offset, n);
                java.util.Arrays.fill(buffer, offset + n, offset + size, (short) 0);
                heard[0] += n;
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, so the recorder thread can still see it.
                    Thread.currentThread().interrupt();
                }
                // Always reports a full buffer, and the 5 ms sleep paces reads roughly like a live
                // microphone.
                return size;
            }
        });
        // The receiver is logged in, with its user and group kept, before its screens open.
        app.logIn(ChatTabSupport.OTHER_PHONE);
        FragGroupSearchAdd add = ChatTabSupport.open(FragGroupSearchAdd.class, null);
        add.getView().findViewById(R.id.rlFaceToFace).performClick();
        follow(add, FragFace2FaceReceiver.class);
        ChatTabSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's message is the first child of its content area and must name the family.
        String text = ((TextView) ((ViewGroup) ask.findViewById(R.id.dlg_base_linContent)).getChildAt(0)).getText().toString();
        assertTrue(text, text.contains(family.groupName));
        // The right button confirms and sends the join request.
        ask.findViewById(R.id.dlg_base_btnRight).performClick();
        ChatTabSupport.waitFor(() -> "Your request has been sent".equals(ShadowToast.getTextOfLatestToast()));

        // the owner agrees to the request from the request log, as the request centre does
        app.signIn(ChatTabSupport.PHONE);
        final AtomicReference<MessageHistory.MessageHistoryResponse> log = new AtomicReference<>();
        new MessageHistory().fetchHistory(1, 1, 10, new MessageHistory.MessageHistoryListener() {
            @Override
            public void onSuccess(MessageHistory.MessageHistoryResponse response) {
                log.set(response);
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
        MessageEntity request = ChatTabSupport.await(log).messages.get(0);
        // The request's text begins with the asking phone, which shows that the newest request is
        // the receiver's.
        assertTrue(request.msgContent, request.msgContent.startsWith(ChatTabSupport.OTHER_PHONE));
        AtomicReference<Object> agreed = new AtomicReference<>();
        ToyApi.AlbumApi.uploadAlbumPhoto(request.msgObj.get("apply_id").getAsString(), 1, request.msgId,
                ChatTabSupport.adapter(agreed));
        ChatTabSupport.await(agreed);

        // Logging in again refreshes the receiver's group, which must now be the owner's family.
        app.logIn(ChatTabSupport.OTHER_PHONE);
        assertEquals(family.groupId, app.refreshGroup().groupId);
    }
}
