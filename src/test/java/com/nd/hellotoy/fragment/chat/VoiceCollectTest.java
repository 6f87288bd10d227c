/*
 * Exercises the voice collection flow under Robolectric. A voice is saved as a favourite through
 * VoicePlayManager's selection, then FragVoiceCollect lists it, its comment is edited through the
 * long-press menu and the comment dialog, and it is deleted. A second test opens the saved voice
 * in FragCollectItem, plays it and stops it. Every check of persisted state opens a fresh screen,
 * so it reads from the server rather than from the first screen's memory. saveVoice and
 * typeComment hold the selection and dialog steps that both tests need.
 */
package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** A voice saved from the chat with a comment, then listed, opened and played, renamed and deleted (More > My collection). */
@RunWith(RobolectricTestRunner.class)
public class VoiceCollectTest {

    private ChatTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    /** As the chat's select mode does: the voice is selected, then saved with the comment. */
    private void saveVoice(String comment) throws Exception {
        // By default the saved voice points at a file path on the test server; the playback test
        // passes an uploaded URL instead.
        saveVoice(comment, app.server.getBaseUrl() + "/files/voice7.amr");
    }

    private void saveVoice(String comment, String url) throws Exception {
        MsgEntity.MailDetail voice = new MsgEntity.MailDetail();
        voice.mailId = 7;
        // The voice counts as sent by the current user, and sendTime is in seconds, so the
        // milliseconds are divided by 1000.
        voice.sendId = VoicePlayManager.getInstance().getSelfId();
        voice.duration = 4;
        voice.url = url;
        voice.sendTime = System.currentTimeMillis() / 1000;
        // Clearing first makes this voice the only selected one, so sendSelected saves exactly one
        // favourite.
        VoicePlayManager.getInstance().clearSelected();
        VoicePlayManager.getInstance().addSelected(new MailItem(voice));
        final AtomicLong favId = new AtomicLong();
        // The callback reports success as a favourite id and a failure state as its negative, so
        // favId leaves 0 on either outcome and the assertion below tells the two apart; for
        // example, state 3 gives -3 and fails.
        VoicePlayManager.getInstance().sendSelected(comment, new VoicePlayManager.VoiceSendCallback() {
            @Override
            public void onSendResult(long id) {
                favId.set(id);
            }

            @Override
            public void onSendState(int state) {
                favId.set(-state);
            }
        });
        ChatTabSupport.waitFor(() -> favId.get() != 0);
        assertTrue(favId.get() > 0);
    }

    private static Dialog typeComment(String text) {
        // Works on whichever dialog opened last, so it must follow the menu tap that shows the
        // comment editor.
        Dialog editor = ShadowDialog.getLatestDialog();
        EditText input = editor.findViewById(R.id.etAccount);
        input.setText(text);
        ((CustomTitleView) editor.findViewById(R.id.vTitle)).getTxtRight().performClick();
        // the title bar hands a tap on 200 ms later
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return editor;
    }

    @Test
    public void savedVoiceIsListedRenamedAndDeleted() throws Exception {
        saveVoice("Bedtime song");

        final FragVoiceCollect screen = ChatTabSupport.open(FragVoiceCollect.class, null);
        ChatTabSupport.waitFor(() -> screen.mailList.size() == 1);
        View row = screen.adapter.getView(0, null, screen.listView.getRefreshableView());
        assertEquals("Bedtime song", ((TextView) row.findViewById(R.id.tvName)).getText().toString());

        // long press > "Edit comment"; an empty comment is refused
        row.findViewById(R.id.rlContent).performLongClick();
        // The long press shows the menu; the test then calls the screen's menu listener with the
        // modify item directly instead of tapping a popup row.
        screen.menuListener.onItemClick(new PopupMenuItem(VoicePlayManager.MENU_ITEM_MODIFY, "", 0));
        typeComment("");
        assertEquals("The comment cannot be empty", ShadowToast.getTextOfLatestToast());
        typeComment("Lullaby");
        // The rename reaches the list asynchronously, so the test waits until the first item's
        // desc changes.
        ChatTabSupport.waitFor(() -> "Lullaby".equals(screen.mailList.get(0).desc));

        // the new comment is on the server: a fresh screen lists it
        final FragVoiceCollect again = ChatTabSupport.open(FragVoiceCollect.class, null);
        ChatTabSupport.waitFor(() -> again.mailList.size() == 1);
        assertEquals("Lullaby", again.mailList.get(0).desc);

        // long press > "Delete": the list empties and shows the hint
        again.adapter.getView(0, null, again.listView.getRefreshableView())
                .findViewById(R.id.rlContent).performLongClick();
        again.menuListener.onItemClick(new PopupMenuItem(VoicePlayManager.MENU_ITEM_DELETE, "", 0));
        ChatTabSupport.waitFor(() -> again.mailList.isEmpty());
        assertEquals(View.VISIBLE, again.emptyView.getVisibility());

        // A third fresh screen confirms the deletion held on the server: it loads nothing and
        // shows the hint.
        final FragVoiceCollect last = ChatTabSupport.open(FragVoiceCollect.class, null);
        ChatTabSupport.waitFor(() -> last.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, last.mailList.size());
    }

    @Test
    public void aSavedVoiceOpensAndPlays() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File recording = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.amr");
        // try-with-resources closes the stream before the upload reads the file.
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write("#!AMR\n song".getBytes("UTF-8"));
        }
        AtomicReference<Object> url = new AtomicReference<>();
        // Upload type 2 returns the stored URL through the adapter; saving that URL means playback
        // fetches a file the server really holds.
        FileUploader.upload(recording, 2, ChatTabSupport.adapter(url));
        saveVoice("Grandma sings", (String) ChatTabSupport.await(url));
        // Every media source reports 1000 ms and no preparation delay, so the player can start at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // the list's row opens the favourite
        final FragVoiceCollect list = ChatTabSupport.open(FragVoiceCollect.class, null);
        ChatTabSupport.waitFor(() -> list.mailList.size() == 1);
        list.adapter.getView(0, null, list.listView.getRefreshableView()).findViewById(R.id.rlContent).performClick();
        // The row tap starts the fragment container activity, and the extra names FragCollectItem
        // as the fragment it hosts.
        Intent opened = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(FragCollectItem.class.getName(), opened.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));

        // The started intent is only recorded, not run, so the test builds FragCollectItem itself
        // from the same extras.
        final FragCollectItem item = ChatTabSupport.open(FragCollectItem.class, opened.getExtras());
        ChatTabSupport.waitFor(() -> item.mailItems.size() == 1);
        CustomTitleView title = item.getView().findViewById(R.id.vTitle);
        // The item screen's title shows the saved comment.
        assertEquals("Grandma sings", title.getTxtCenter().getText().toString());

        // a tap fetches the voice and plays it; a second tap stops it
        View row = item.adapter.getView(0, null, (android.view.ViewGroup) item.getView().findViewById(R.id.lvList));
        row.findViewById(R.id.rlContent).performClick();
        ChatTabSupport.waitFor(() -> VoicePlayer.isPlaying());
        // While it plays, the manager marks row 0 as the playing index; after the second tap the
        // index resets to -1.
        assertEquals(0, VoicePlayManager.getInstance().getPlayingIndex());
        row.findViewById(R.id.rlContent).performClick();
        assertTrue(!VoicePlayer.isPlaying());
        assertEquals(-1, VoicePlayManager.getInstance().getPlayingIndex());
    }
}
