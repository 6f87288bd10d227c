/*
 * Drives the FM programme screens through their real views under Robolectric, against the server
 * SquareSupport.start seeds with one programme of two episodes. Every test reaches the programme
 * the same way, through openProgramme, which goes from the more-FM list into the programme and
 * waits for its episodes. The first test follows the programme at a chosen time and then reopens
 * it to read the server's answer. The second plays an episode, likes it, comments on it and
 * reopens its page to see the comment count.
 */
package com.nd.hellotoy.fragment.radio;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.fragment.square.FragFmMore;
import com.nd.hellotoy.fragment.square.SquareSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/**
 * Radio and FM programmes (square > more FM > a programme): follow it on the toy; play an
 * episode, like it and comment on it.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioSubscribeTest {

    private static final String EPISODE_URL = "http://radio.invalid/moon-boat.mp3";

    /**
     * Programme 501 has two episodes, which is where the "2 episodes" count in openProgramme comes
     * from; only the first carries EPISODE_URL, the url the play test registers with
     * ShadowMediaPlayer.
     */
    private static final String SEED = "{\"fm\": [{\"fm_id\": 501, \"name\": \"Bedtime Radio\", \"desc\": \"Stories for the night\","
            + " \"author\": \"Ms Lin\", \"icon\": \"\", \"play_time\": 0}],"
            + " \"fm_program\": [{\"fm_id\": 501, \"media_id\": 9001, \"name\": \"The moon boat\", \"play_date\": \"2026-12-01\","
            + " \"url\": \"" + EPISODE_URL + "\"},"
            + " {\"fm_id\": 501, \"media_id\": 9002, \"name\": \"The owl's song\", \"play_date\": \"2026-12-02\"}]}";

    @Before
    public void setUp() throws Exception {
        // Must run before any screen opens, and tearDown's stop undoes it; clearing RadioManager
        // here means each test starts with no items from an earlier test.
        SquareSupport.start(SEED, "RADIO51");
        RadioManager.getInstance().clearItems();
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    /**
     * Clicks adapter position 1, because position 0 is the pull-to-refresh header and the seed has
     * a single programme, so the wait is for a count above 1. It then waits for the episode count,
     * so callers get a programme whose episodes have already loaded.
     */
    private static FragRadioAlbumList openProgramme() throws Exception {
        FragFmMore more = SquareSupport.open(FragFmMore.class, null);
        final PullToRefreshListView list = more.findView(R.id.lvList);
        SquareSupport.waitFor(() -> list.getRefreshableView().getAdapter().getCount() > 1);
        list.getRefreshableView().performItemClick(null, 1, 0);
        final FragRadioAlbumList programme = SquareSupport.openNext(more, FragRadioAlbumList.class);
        final TextView count = programme.findView(R.id.tvAblumItemCount);
        SquareSupport.waitFor(() -> "2 episodes".equals(count.getText().toString()));
        return programme;
    }

    @Test
    public void aChosenPlayTimeFollowsTheProgrammeOnTheToy() throws Exception {
        FragRadioAlbumList programme = openProgramme();
        assertEquals("Bedtime Radio", ((TextView) programme.findView(R.id.tvAlbumTitle)).getText().toString());
        CustomTitleView title = programme.findView(R.id.vTitle);
        assertEquals("Follow", title.getTxtRight().getText().toString());

        title.getTxtRight().performClick();
        // The follow button opens the play-time popup asynchronously, so the popup is polled for
        // before its content is used.
        SquareSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        // Pressing OK before a time is chosen is refused with a toast, and nothing is sent.
        content.findViewById(R.id.btnOk).performClick();
        assertEquals("Choose a play time first", SquareSupport.toast());
        GridView times = (GridView) content.findViewById(R.id.timeGrid);
        // Grid position 2 is the slot whose time shows up in the reopened title below.
        times.performItemClick(null, 2, 0); // 07:00
        content.findViewById(R.id.btnOk).performClick();
        SquareSupport.waitFor(() -> "The toy now follows this programme".equals(SquareSupport.toast()));

        // a fresh screen reads the toy's programme and its play time back from the server
        RadioManager.getInstance().clearItems();
        FragRadioAlbumList again = openProgramme();
        final TextView name = again.findView(R.id.tvAlbumTitle);
        // The title gains the play time chosen above, and the right-hand button flips to Unfollow,
        // both read back from the server.
        SquareSupport.waitFor(() -> "Bedtime Radio(plays at 07:00)".equals(name.getText().toString()));
        assertEquals("Unfollow", ((CustomTitleView) again.findView(R.id.vTitle)).getTxtRight().getText().toString());
    }

    @Test
    public void anEpisodePlaysAndIsLikedAndCommented() throws Exception {
        // Gives the shadow player a 60 000 ms duration for the episode's url, so it has media info
        // for that source when the episode is played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(EPISODE_URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final FragRadioAlbumList programme = openProgramme();
        ListView rows = ((PullToRefreshListView) programme.findView(R.id.lvList)).getRefreshableView();
        // Adapter row 1 is the first episode, since row 0 is the header, while playingIndex counts
        // episodes only, so it becomes 0.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.imgAlbumPlay).performClick();
        SquareSupport.waitFor(() -> programme.playingIndex == 0);
        // Stops the episode so playback does not carry on through the rest of the test.
        VoicePlayer.stop();

        rows.performItemClick(null, 1, 0);
        final FragRadioAlbumItemDetial episode = SquareSupport.openNext(programme, FragRadioAlbumItemDetial.class);
        assertEquals("The moon boat", ((TextView) episode.findView(R.id.tvAlbumTitle)).getText().toString());
        // Each tap on this page is preceded by later(), so it lands after the guard's window.
        later();
        episode.findView(R.id.tvAlbumLike).performClick();
        // The test waits on playCount rather than checking it at once, since the value changes
        // only after the server has answered.
        SquareSupport.waitFor(() -> episode.playCount == 1); // liked, as the server answers

        later();
        episode.findView(R.id.tvAlbumComment).performClick();
        FragRadioComment comment = SquareSupport.openNext(episode, FragRadioComment.class);
        CustomTitleView title = comment.findView(R.id.vTitle);
        title.getTxtRight().performClick();
        // An empty comment is refused with the no_comment toast before anything is sent.
        SquareSupport.waitFor(() -> text(R.string.no_comment).equals(SquareSupport.toast()));
        ((EditText) comment.findView(R.id.etComment)).setText("Lovely story");
        title.getTxtRight().performClick();
        SquareSupport.waitFor(() -> text(R.string.comment_suc).equals(SquareSupport.toast()));

        // the episode's page, opened again, lists the comment from the server
        later();
        // Clicking row 1 again opens a new detail page for the same episode, which loads its
        // comments anew.
        rows.performItemClick(null, 1, 0);
        FragRadioAlbumItemDetial again = SquareSupport.openNext(programme, FragRadioAlbumItemDetial.class);
        final TextView count = again.findView(R.id.tvAlbumCommentCount);
        // The count text is the Comment string with the number appended and no separator, so one
        // comment gives that string followed by 1.
        SquareSupport.waitFor(() -> (text(R.string.Comment) + 1).equals(count.getText().toString()));
    }

    /**
     * Resolves a string resource through the application, so the expected texts follow the app's
     * own resources.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Past the screens' guard against rapid taps. */
    private static void later() {
        // Advances the main looper's clock by one second and runs whatever has fallen due by then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
