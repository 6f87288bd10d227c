/*
 * Drives the local album screens under Robolectric against a server seeded with two tracks, one
 * recommended group and three albums owned by the current user. setUp builds that data through
 * SquareSupport and leaves one track waiting for an offline toy, so the download tab has exactly
 * one entry. Each test opens a screen, acts on its views, and polls SquareSupport.waitFor until
 * the asynchronous replies land in the fragment's lists. favourites reads album 8552 straight from
 * the server, so the favourite checks look at what was stored, not only at what was drawn.
 * tearDown stops what setUp started.
 */
package com.nd.hellotoy.fragment.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.square.SquareSupport;
import com.nd.hellotoy.fragment.toy.FragToyModePlayMedia;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The toy's local album: the music and story tabs list the toy's albums of their kind, switching
 * back and forth; the title's search finds
 * tracks by a word, a found track goes into and out of the favourites list on the server, and a
 * tab lists what the toy has still to download; the now-playing page's recommended albums open
 * their tracks. The local album's
 * only opener, the now-playing page's local album button, is kept hidden by that page, so the
 * screen is opened as that button's startFragment opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumTest {

    /**
     * Seed passed to SquareSupport.start. It holds two music tracks and one banner group whose
     * only item points at 7552, so the recommended list holds just Sun song. A search for "moon"
     * can match only 7551.
     */
    private static final String SEED = "{\"media\": ["
            + "{\"media_id\": 7551, \"name\": \"Moon song\", \"media_type\": 1, \"duration\": 60, \"url\": \"\", \"icon\": \"\", \"info\": \"\"},"
            + "{\"media_id\": 7552, \"name\": \"Sun song\", \"media_type\": 1, \"duration\": 60, \"url\": \"\", \"icon\": \"\", \"info\": \"\"}],"
            // the operator's recommended music list (banner 1: the music side's group)
            + " \"banner\": [{\"banner_id\": 1, \"name\": \"Top songs\", \"content_type\": 1, \"items\": [{\"banner_id\": 1,"
            + " \"index\": 0, \"content_id\": 7552, \"content_name\": \"Sun song\", \"content_img\": \"\", \"content_url\": \"\"}]}]}";

    @Before
    public void setUp() throws Exception {
        // Starts the server with SEED under the given toy code; s exposes that server and the
        // bound toy for the steps below.
        SquareSupport s = SquareSupport.start(SEED, "LOCAL55");
        // The user id is read after start, because the albums below carry it as _owner so that
        // they belong to this session's user.
        long me = UserSession.getUserId();
        // a music and a story album on the toy (source 0) and the user's favourites list (source 2)
        s.server.seed(JsonParser.parseString("{\"album\": ["
                + "{\"album_id\": 8551, \"name\": \"Night songs\", \"album_type\": 1, \"source\": 0, \"icon\": \"\", \"info\": \"\", \"_owner\": " + me + ", \"media_list\": [7551]},"
                + "{\"album_id\": 8552, \"name\": \"Favourites\", \"album_type\": 1, \"source\": 2, \"icon\": \"\", \"info\": \"\", \"_owner\": " + me + ", \"media_list\": []},"
                + "{\"album_id\": 8553, \"name\": \"Bear stories\", \"album_type\": 0, \"source\": 0, \"icon\": \"\", \"info\": \"\", \"_owner\": " + me + ", \"media_list\": []}]}")
                .getAsJsonObject());
        // as the main screen does when it starts
        MessageCache.getInstance().clearCache(UserSession.getUserId());
        // a track sent to the toy while it is off waits there to be downloaded
        s.server.toyReport(s.toy.toyId, "alive", new JsonPrimitive(0));
        // Track 7552 is sent only after the toy has reported alive as 0. It is the single pending
        // entry that the download tab later shows as Sun song.
        s.send(0, 7552);
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void browseSearchAndKeepAFavourite() throws Exception {
        final FragLocalAlbum local = SquareSupport.open(FragLocalAlbum.class, null);
        final FragAlbumList music = (FragAlbumList) local.pagerAdapter.getItem(0);
        // Polled because the albums arrive asynchronously. The count is 1 because only 8551 is a
        // music album from source 0: 8552 is the favourites list (source 2) and 8553 is a story
        // album.
        SquareSupport.waitFor(() -> music.localAlbums.size() == 1);
        assertEquals("Night songs", music.localAlbums.get(0).name);
        // the album opens on its tracks (row 1: the list's first row is its pull header)
        music.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
        // Takes the screen the row click started and opens it; Night songs holds only 7551, so one
        // track is expected.
        final FragLocalMediaList tracks = SquareSupport.openNext(music, FragLocalMediaList.class);
        SquareSupport.waitFor(() -> tracks.mediaList.size() == 1);
        assertEquals("Moon song", tracks.mediaList.get(0).name);

        // The title bar's right text starts the search screen; the wait makes sure the activity
        // was started before openNext reads it.
        local.titleBar.getTxtRight().performClick();
        SquareSupport.waitFor(() -> Shadows.shadowOf(local.getActivity()).peekNextStartedActivity() != null);
        final FragSearchMedia search = SquareSupport.openNext(local, FragSearchMedia.class);
        search.searchInput.setText("moon");
        // The clock is advanced between typing and the search key, so the search action is not
        // swallowed as a repeated tap.
        later();
        // Acts as the keyboard's search key on the input.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SquareSupport.waitFor(() -> search.results.size() == 1);
        assertEquals("Moon song", search.results.get(0).name);

        later();
        // The first tap on result 0's button adds 7551 to the favourites; the success toast marks
        // the server's reply.
        favouriteButton(search).performClick();
        SquareSupport.waitFor(() -> text(R.string.CollectionOfSuccess).equals(SquareSupport.toast()));
        // Read back from the server: album 8552 started empty in setUp and now holds only 7551.
        assertEquals(1, favourites().size());
        assertEquals(7551, favourites().get(0).mediaId);
        // the album's favourites tab shows it
        final FragLocalMediaCollectList mine = (FragLocalMediaCollectList) local.pagerAdapter.getItem(1);
        // The favourites tab refreshes on its own and shows the one favourite.
        SquareSupport.waitFor(() -> mine.mediaList.size() == 1);
        // and its third tab what the toy has still to download
        final FragUnDownloadedMedia pending = (FragUnDownloadedMedia) local.pagerAdapter.getItem(2);
        SquareSupport.waitFor(() -> pending.items.size() == 1);
        assertEquals("Sun song", pending.items.get(0).contentName);

        // The same button tapped again after the guard delay removes the favourite, so the button
        // toggles on the server's state.
        later();
        favouriteButton(search).performClick();
        SquareSupport.waitFor(() -> text(R.string.CancelTheCollectionSuccess).equals(SquareSupport.toast()));
        assertTrue(favourites().isEmpty());
    }

    @Test
    public void theStoryTabListsTheStoryAlbumsAndMusicComesBack() throws Exception {
        final FragLocalAlbum local = SquareSupport.open(FragLocalAlbum.class, null);
        final FragAlbumList music = (FragAlbumList) local.pagerAdapter.getItem(0);
        SquareSupport.waitFor(() -> music.localAlbums.size() == 1);

        // The second title tab switches the pager to stories.
        local.titleTab.getChildAt(1).performClick();
        // Page 0 is looked up again after the switch. It must become visible with the one story
        // album, 8553.
        final FragAlbumList stories = (FragAlbumList) local.pagerAdapter.getItem(0);
        SquareSupport.waitFor(() -> stories.isVisible() && stories.localAlbums.size() == 1);
        assertEquals("Bear stories", stories.localAlbums.get(0).name);

        local.titleTab.getChildAt(0).performClick();
        // Back on music, the list counts 2 rows: the pull header plus Night songs.
        SquareSupport.waitFor(() -> music.isVisible() && music.refreshListView.getRefreshableView().getCount() == 2);
        assertEquals("Night songs", music.localAlbums.get(0).name);
    }

    @Test
    public void aRecommendedListOpensFromTheNowPlayingPage() throws Exception {
        FragToyModePlayMedia page = SquareSupport.open(FragToyModePlayMedia.class, null);
        // The page's recommended-album button opens FragRecAlbum, whose first tab lists SEED's
        // banner groups.
        page.findView(R.id.btnRecAlbum).performClick();
        FragRecAlbum recommended = SquareSupport.openNext(page, FragRecAlbum.class);
        final FragAlbumList music = (FragAlbumList) recommended.pagerAdapter.getItem(0);
        // One recommended album, the single banner group Top songs.
        SquareSupport.waitFor(() -> music.recAlbums.size() == 1);
        // Row 1 again, because row 0 is the pull header.
        music.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
        final FragRecMediaList list = SquareSupport.openNext(music, FragRecMediaList.class);
        SquareSupport.waitFor(() -> list.mediaList.size() == 1);
        // The group's only item is content 7552, Sun song.
        assertEquals("Sun song", list.mediaList.get(0).contentName);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Past the screens' guard against rapid taps. */
    private static void later() {
        // Advances the main looper's clock by one second and runs what falls due in that time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static View favouriteButton(FragSearchMedia search) {
        // Asks the adapter for row 0 with no view to reuse, so the button is built from the
        // adapter's current state each time it is called.
        View row = search.resultAdapter.getView(0, null, search.listView.getRefreshableView());
        return row.findViewById(R.id.id_item_albumdetail_btn_collect);
    }

    /** The favourites list as the server holds it. */
    @SuppressWarnings("unchecked")
    private static ArrayList<MsgEntity.DownloadMedia> favourites() throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        // Lists album 8552's members from the server. SquareSupport.adapter puts the reply into
        // got, and await blocks until it is set.
        ToyApi.ActivityApi.listActivityMembers(8552, 0, SquareSupport.adapter(got));
        // The reply is cast unchecked, on the assumption that it is the list of DownloadMedia
        // entries.
        return (ArrayList<MsgEntity.DownloadMedia>) SquareSupport.await(got);
    }
}
