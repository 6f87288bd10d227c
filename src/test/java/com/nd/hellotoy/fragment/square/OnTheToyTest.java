/*
 * Checks the on-the-toy page against what the server records when tracks are sent. The seed holds
 * one album of two tracks. The toy's alive report just before each send decides whether that track
 * counts as downloaded or still on its way, so the order of reports and sends matters. The first
 * test opens the page directly and then the downloads pager with its three tabs. The second opens
 * the whole square first, lets the page load empty, and checks that choosing its tab again reloads
 * it.
 */
package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragMusicSquare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What is on the toy (square > download to toy) lists the albums the toy was sent, also when
 * its square tab is chosen again; its "more" lists them with the tracks downloaded and those still on
 * their way.
 */
@RunWith(RobolectricTestRunner.class)
public class OnTheToyTest {

    /**
     * Album 8101 lists tracks 7101 and 7102 in that order, and the assertions expect their names.
     */
    private static final String SEED = "{\"media\": [{\"media_id\": 7101, \"name\": \"Rain song\", \"media_type\": 1, \"duration\": 60, \"url\": \"\", \"icon\": \"\", \"info\": \"\"},"
            + " {\"media_id\": 7102, \"name\": \"Snow song\", \"media_type\": 1, \"duration\": 60, \"url\": \"\", \"icon\": \"\", \"info\": \"\"}],"
            + " \"album\": [{\"album_id\": 8101, \"name\": \"Weather songs\", \"info\": \"\", \"icon\": \"\", \"album_type\": 1, \"source\": 0,"
            + " \"_owner\": 0, \"media_list\": [7101, 7102]}]}";

    private SquareSupport s;

    @Before
    public void setUp() throws Exception {
        // Kept so the tests can reach the server and the toy it was started with.
        s = SquareSupport.start(SEED, "ONTOY49");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void theAlbumSentToTheToyIsListed() throws Exception {
        // two tracks of the album go to the toy, as an album page sends them: the first while the
        // toy is online (it downloads it at once), the second while it is off
        s.server.toyReport(s.toy.toyId, "alive", new JsonPrimitive(1));
        s.send(8101, 7101);
        // The report switches to 0 only after the first send has been recorded, so only the second
        // track stays on its way.
        s.server.toyReport(s.toy.toyId, "alive", new JsonPrimitive(0));
        s.send(8101, 7102);

        final FragDownloadToToy screen = SquareSupport.open(FragDownloadToToy.class, null);
        // There is one album although two tracks were sent, because both sends name album 8101.
        SquareSupport.waitFor(() -> screen.albumList.size() == 1);
        assertEquals("Weather songs", screen.albumList.get(0).name);

        // the albums' "more" opens the toy's downloads: albums, tracks downloaded, tracks on their way
        screen.albumItem.findViewById(R.id.title_right).performClick();
        FragMyDownloaded mine = SquareSupport.openNext(screen, FragMyDownloaded.class);
        // The pager's tabs are taken by position: 0 albums, 1 tracks downloaded, 2 tracks on their
        // way; a change in that order makes these casts fail.
        final FragAlbumDownloaded albums = (FragAlbumDownloaded) mine.pagerAdapter.getItem(0);
        final FragRecentDownloadMedias done = (FragRecentDownloadMedias) mine.pagerAdapter.getItem(1);
        final FragDownloadingMedias coming = (FragDownloadingMedias) mine.pagerAdapter.getItem(2);
        // The three tabs load on their own, so one wait covers all of them.
        SquareSupport.waitFor(() -> albums.albums.size() == 1 && done.items.size() == 1 && coming.items.size() == 1);
        assertEquals("Weather songs", albums.albums.get(0).name);
        assertEquals("Rain song", done.items.get(0).name);
        assertEquals("Snow song", coming.items.get(0).name);
    }

    @Test
    public void aTabChangeInTheSquareListsWhatWasSentMeanwhile() throws Exception {
        FragMusicSquare square = SquareSupport.open(FragMusicSquare.class, FragMusicSquare.createArguments(true));
        // Page 2 of the square's pager is the on-the-toy page, and it is taken before anything is
        // sent.
        final FragDownloadToToy onToy = (FragDownloadToToy) square.pagerAdapter.getItem(2);
        final TextView empty = onToy.findView(R.id.view_empty_txt);
        // The empty view having its text means the page's first load has finished with nothing to
        // show.
        SquareSupport.waitFor(() -> "数据为空".equals(empty.getText().toString()));

        s.server.toyReport(s.toy.toyId, "alive", new JsonPrimitive(1));
        s.send(8101, 7101);
        SquareSupport.later(1000); // past the page's guard against repeated reloads
        // The tab strip's first child holds one view per tab, and tab 2 matches page 2 above.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) square.findView(R.id.vPagerTab)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // the clock stands still from here: under Robolectric a scroll of the square's gallery never ends
        SquareSupport.waitFor(() -> onToy.albumList.size() == 1, 0);
        assertEquals("Weather songs", onToy.albumList.get(0).name);
    }
}
