/*
 * Checks the recommended square and the album page it leads to, against a seed of one album with
 * two tracks. The first test opens FragSquareMain and follows each way out of it: a category tag,
 * the hot albums' "more", the first tile and, from the album page, its description. The second
 * opens the album page directly, sends the first track to the online toy, reopens the page to read
 * each track's download state, and then taps the same button to play the track there.
 */
package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragSquareMain;
import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.hellotoy.fragment.radio.FragAlbumDesc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The recommended square shows the catalogue's albums, by category and in full; a tile
 * opens the album, its tracks and its description; a track goes to the toy and then plays there.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedSquareTest {

    /**
     * The album's info text and its two tracks, in media_list order, are what the album page's
     * assertions expect.
     */
    private static final String SEED = "{\"media\": [{\"media_id\": 7001, \"name\": \"Twinkle little star\", \"media_type\": 1, \"duration\": 95, \"url\": \"\", \"icon\": \"\", \"info\": \"\"},"
            + " {\"media_id\": 7002, \"name\": \"Row your boat\", \"media_type\": 1, \"duration\": 80, \"url\": \"\", \"icon\": \"\", \"info\": \"\"}],"
            + " \"album\": [{\"album_id\": 8001, \"name\": \"Night songs\", \"info\": \"Songs for bedtime\", \"icon\": \"\", \"album_type\": 1, \"source\": 0,"
            + " \"tags\": \"0-2 years\", \"_owner\": 0, \"media_list\": [7001, 7002]}]}";

    private SquareSupport s;

    @Before
    public void setUp() throws Exception {
        s = SquareSupport.start(SEED, "SQUARE43");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void aHotAlbumOpensWithItsTracks() throws Exception {
        FragSquareMain square = SquareSupport.open(FragSquareMain.class, null);
        final TextView first = square.findView(R.id.recmd_txt_1);
        // The first hot tile showing the album's name means the square's data has loaded.
        SquareSupport.waitFor(() -> "Night songs".equals(first.getText().toString()));

        // a category's tag lists the albums tagged with it; the hot albums' "more" lists them all
        ((View) square.findView(R.id.categoryAge)).findViewById(R.id.rlBtn1).performClick();
        final FragAlbumCategory category = SquareSupport.openNext(square, FragAlbumCategory.class);
        SquareSupport.waitFor(() -> category.albums.size() == 1);
        assertEquals("Night songs", category.albums.get(0).name);
        ((View) square.findView(R.id.layoutRecmd)).findViewById(R.id.title_right).performClick();
        final FragAlbumMore more = SquareSupport.openNext(square, FragAlbumMore.class);
        SquareSupport.waitFor(() -> more.albums.size() == 1);

        // recmd_img_1 is the tile whose name was checked first.
        square.findView(R.id.recmd_img_1).performClick();
        FragLocalAlbumDetail album = SquareSupport.openNext(square, FragLocalAlbumDetail.class);
        assertEquals("Night songs", ((TextView) album.findView(R.id.tvAlbumTitle)).getText().toString());
        assertEquals("Songs for bedtime", ((TextView) album.findView(R.id.tvAlbumDesc)).getText().toString());
        assertEquals("2 tracks", ((TextView) album.findView(R.id.tvAblumItemCount)).getText().toString());
        final ListView tracks = ((PullToRefreshListView) album.findView(R.id.lvList)).getRefreshableView();
        SquareSupport.waitFor(() -> tracks.getAdapter().getCount() == 3); // the list's header and two tracks
        // songs holds the tracks in the order of the album's media_list.
        assertEquals("Twinkle little star", album.songs.get(0).name);
        assertEquals("Row your boat", album.songs.get(1).name);

        album.findView(R.id.tvAlbumDesc).performClick();
        FragAlbumDesc desc = SquareSupport.openNext(album, FragAlbumDesc.class);
        assertEquals("Songs for bedtime", ((TextView) desc.findView(R.id.tvDesc)).getText().toString());
    }

    /**
     * Passes the album as JSON with number 2 as its track count. Before returning it waits for the
     * header plus two tracks, so every caller starts from a loaded list.
     */
    private static FragLocalAlbumDetail openAlbum() throws Exception {
        // as the square's tiles open it: the album as the catalogue gives it
        final FragLocalAlbumDetail album = SquareSupport.open(FragLocalAlbumDetail.class, FragLocalAlbumDetail.newArguments(
                "{\"album_id\": 8001, \"name\": \"Night songs\", \"info\": \"Songs for bedtime\", \"number\": 2}"));
        final ListView tracks = ((PullToRefreshListView) album.findView(R.id.lvList)).getRefreshableView();
        SquareSupport.waitFor(() -> tracks.getAdapter().getCount() == 3);
        return album;
    }

    @Test
    public void aTrackSentToTheToyIsOnItsWayThenPlaysThere() throws Exception {
        s.server.toyReport(s.toy.toyId, "alive", new JsonPrimitive(1)); // online: it downloads what it is sent at once
        FragLocalAlbumDetail album = openAlbum();
        ListView tracks = ((PullToRefreshListView) album.findView(R.id.lvList)).getRefreshableView();
        // getView builds row 1, the first track, on its own, so its button can be clicked without
        // a layout pass.
        View row = tracks.getAdapter().getView(1, null, tracks);
        row.findViewById(R.id.ivPlayOrDownload).performClick();
        // Waits for the toast the app shows after the send; its text is compared as written in the
        // app, not through a resource.
        SquareSupport.waitFor(() -> "已添加到下载列表".equals(ShadowToast.getTextOfLatestToast()));

        // a fresh screen reads the toy's download state of each track from the server
        final FragLocalAlbumDetail again = openAlbum();
        SquareSupport.waitFor(() -> again.songs.get(0).download != 0);
        // Only the sent track changes; the other stays 0, so the state is kept per track.
        assertEquals(0, again.songs.get(1).download);

        // the toy has it now, so the same button has the toy play it
        ListView rows = ((PullToRefreshListView) again.findView(R.id.lvList)).getRefreshableView();
        // Same row and button as before, now with download set.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.ivPlayOrDownload).performClick();
        SquareSupport.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.OnDemandSuccessful)
                .equals(SquareSupport.toast()));
    }
}
