/*
 * Checks the play-history page against records made through the app's own API. play calls
 * ToyApi.ItemApi.getToyRecords for the test toy and waits for its callback, so each record is on
 * the server before the page opens. One test checks the order of two records. The other two start
 * from openWithADownloadedTrack, which sends the track to the online toy first, and then tap its
 * row to play it on the toy or open its menu to add it to a list.
 */
package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.nd.famlink.R;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Play history (square menu > play history) lists what the toy played, the latest first; a
 * track the toy has plays there again from its row, and its More menu adds it to a track list.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryTest {

    /**
     * Two tracks of media types 1 and 0, the same values the tests pass to play as its type.
     */
    private static final String SEED = "{\"media\": ["
            + "{\"media_id\": 7501, \"name\": \"Rain song\", \"media_type\": 1, \"duration\": 60, \"url\": \"\", \"icon\": \"\", \"info\": \"\"},"
            + "{\"media_id\": 7502, \"name\": \"Moon story\", \"media_type\": 0, \"duration\": 90, \"url\": \"\", \"icon\": \"\", \"info\": \"\"}]}";

    private SquareSupport s;

    @Before
    public void setUp() throws Exception {
        s = SquareSupport.start(SEED, "HISTORY50");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void whatTheToyPlayedIsListedLatestFirst() throws Exception {
        // The toy reports itself online before its plays are recorded.
        s.server.toyReport(s.toy.toyId, "alive", new JsonPrimitive(1));
        // the phone has the toy play two tracks, as a track's "play on the toy" does
        play(7501, 1);
        // Recorded second, so the history is expected to list it first.
        play(7502, 0);

        final FragRecentPlay history = SquareSupport.open(FragRecentPlay.class, null);
        SquareSupport.waitFor(() -> history.items.size() == 2);
        assertEquals("Moon story", history.items.get(0).name);
        assertEquals("Rain song", history.items.get(1).name);
    }

    @Test
    public void aDownloadedTrackPlaysOnTheToyFromItsRow() throws Exception {
        final FragRecentPlay history = openWithADownloadedTrack();
        ListView rows = history.listView.getRefreshableView();
        // Adapter position 1 is the only record, since position 0 is the list's header.
        rows.getAdapter().getView(1, null, rows).performClick();
        // the choice of phone or toy
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lvList);
        assertEquals(2, choices.getAdapter().getCount());
        // Position 1 is chosen, and the success toast that follows shows that the request reached
        // the toy.
        choices.performItemClick(null, 1, 1);
        SquareSupport.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.OnDemandSuccessful)
                .equals(SquareSupport.toast()));
    }

    @Test
    public void aDownloadedTracksMoreMenuAddsItToAList() throws Exception {
        final FragRecentPlay history = openWithADownloadedTrack();
        ListView rows = history.listView.getRefreshableView();
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.ivMenu).performClick();
        // The popup is read straight after the click with no wait, so the menu must open
        // synchronously.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Rain song", ((TextView) menu.getContentView().findViewById(R.id.title)).getText().toString());
        menu.getContentView().findViewById(R.id.addTo).performClick();
        // openNext fails unless the add-to item started FragChooseAlbum.
        SquareSupport.openNext(history, FragChooseAlbum.class);
    }

    /** Play history with one track, which the toy has downloaded. */
    private FragRecentPlay openWithADownloadedTrack() throws Exception {
        // Online before the send, so the toy downloads the track at once.
        s.server.toyReport(s.toy.toyId, "alive", new JsonPrimitive(1));
        // Album id 0, so the track is sent without an album.
        s.send(0, 7501);
        play(7501, 1);
        final FragRecentPlay history = SquareSupport.open(FragRecentPlay.class, null);
        // The wait includes downloadStatus 1, so callers get a row the page already shows as
        // downloaded on the toy.
        SquareSupport.waitFor(() -> history.items.size() == 1 && history.items.get(0).downloadStatus == 1);
        return history;
    }

    private void play(long mediaId, int type) throws Exception {
        // SquareSupport.adapter turns this reference into the API's callback, and await waits
        // until the callback has set it, so the record exists when play returns.
        AtomicReference<Object> played = new AtomicReference<>();
        ToyApi.ItemApi.getToyRecords(s.toy.toyId, mediaId, type, SquareSupport.adapter(played));
        SquareSupport.await(played);
    }
}
