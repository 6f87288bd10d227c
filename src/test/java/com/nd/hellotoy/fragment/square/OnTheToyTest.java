package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.google.gson.JsonPrimitive;
import com.nd.famlink.R;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 49: what is on the toy (square > download to toy) lists the albums the toy was sent; its "more"
 * lists them with the tracks downloaded and those still on their way.
 */
@RunWith(RobolectricTestRunner.class)
public class OnTheToyTest {

    private static final String SEED = "{\"media\": [{\"media_id\": 7101, \"name\": \"Rain song\", \"media_type\": 1, \"duration\": 60, \"url\": \"\", \"icon\": \"\", \"info\": \"\"},"
            + " {\"media_id\": 7102, \"name\": \"Snow song\", \"media_type\": 1, \"duration\": 60, \"url\": \"\", \"icon\": \"\", \"info\": \"\"}],"
            + " \"album\": [{\"album_id\": 8101, \"name\": \"Weather songs\", \"info\": \"\", \"icon\": \"\", \"album_type\": 1, \"source\": 0,"
            + " \"_owner\": 0, \"media_list\": [7101, 7102]}]}";

    private SquareSupport s;

    @Before
    public void setUp() throws Exception {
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
        push(7101);
        s.server.toyReport(s.toy.toyId, "alive", new JsonPrimitive(0));
        push(7102);

        final FragDownloadToToy screen = SquareSupport.open(FragDownloadToToy.class, null);
        SquareSupport.waitFor(() -> screen.albumList.size() == 1);
        assertEquals("Weather songs", screen.albumList.get(0).name);

        // the albums' "more" opens the toy's downloads: albums, tracks downloaded, tracks on their way
        screen.albumItem.findViewById(R.id.title_right).performClick();
        FragMyDownloaded mine = SquareSupport.openNext(screen, FragMyDownloaded.class);
        final FragAlbumDownloaded albums = (FragAlbumDownloaded) mine.pagerAdapter.getItem(0);
        final FragRecentDownloadMedias done = (FragRecentDownloadMedias) mine.pagerAdapter.getItem(1);
        final FragDownloadingMedias coming = (FragDownloadingMedias) mine.pagerAdapter.getItem(2);
        SquareSupport.waitFor(() -> albums.albums.size() == 1 && done.items.size() == 1 && coming.items.size() == 1);
        assertEquals("Weather songs", albums.albums.get(0).name);
        assertEquals("Rain song", done.items.get(0).name);
        assertEquals("Snow song", coming.items.get(0).name);
    }

    private void push(long mediaId) throws Exception {
        final AtomicReference<Object> sent = new AtomicReference<>();
        ToyApi.ItemApi.pushToy(s.toy.toyId, 8101, mediaId, new AsyncTaskCallback() {
            @Override
            public void onSuccess() {
                sent.set("ok");
            }

            @Override
            public void onFailure(ErrorObject error) {
                sent.set(error);
            }
        });
        SquareSupport.waitFor(() -> sent.get() != null);
        assertEquals("ok", sent.get());
    }
}
