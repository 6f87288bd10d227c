package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Job 49: what is on the toy (square > download to toy) lists the albums the toy was sent. */
@RunWith(RobolectricTestRunner.class)
public class OnTheToyTest {

    private static final String SEED = "{\"media\": [{\"media_id\": 7101, \"name\": \"Rain song\", \"media_type\": 1, \"duration\": 60, \"url\": \"\", \"icon\": \"\", \"info\": \"\"}],"
            + " \"album\": [{\"album_id\": 8101, \"name\": \"Weather songs\", \"info\": \"\", \"icon\": \"\", \"album_type\": 1, \"source\": 0,"
            + " \"_owner\": 0, \"media_list\": [7101]}]}";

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
        // a track of the album goes to the toy, as an album page sends it
        final AtomicReference<Object> sent = new AtomicReference<>();
        ToyApi.ItemApi.pushToy(s.toy.toyId, 8101, 7101, new AsyncTaskCallback() {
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

        final FragDownloadToToy screen = SquareSupport.open(FragDownloadToToy.class, null);
        SquareSupport.waitFor(() -> screen.albumList.size() == 1);
        assertEquals("Weather songs", screen.albumList.get(0).name);
    }
}
