/*
 * Downloads two of an album's tracks one by one from its detail page. On the batch play page it
 * then leaves the first track out and plays only the second. Finally it asks the server for the
 * toy's feed directly through ToyApi and expects a single album whose download count is 1, so the
 * track left out no longer counts on the toy.
 */
package com.nd.hellotoy.fragment.ximalaya;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.square.SquareSupport;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.request.MediaPageRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Of an album's tracks already on the toy, the picked ones become what the toy plays. */
@RunWith(RobolectricTestRunner.class)
public class BatchPlayXimaTest {

    @Before
    public void setUp() throws Exception {
        SquareSupport.start(null, "XIMA47");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void thePickedTracksOnTheToyArePlayed() throws Exception {
        final FragXimalaya home = SquareSupport.open(FragXimalaya.class, null);
        SquareSupport.waitFor(() -> !home.recommendViews.isEmpty());
        home.recommendViews.get(0).findViewById(R.id.recmd_img_1).performClick();
        final FragXimaAlbumDetail album = SquareSupport.openNext(home, FragXimaAlbumDetail.class);
        // At least two tracks are needed, because two rows are downloaded below.
        SquareSupport.waitFor(() -> album.mediaList.size() > 1);

        // two of the album's tracks go to the toy, each with its row's download button
        ListView rows = ((PullToRefreshListView) album.findView(R.id.lvList)).getRefreshableView();
        for (int i = 0; i < 2; i++) {
            // Track i is built from adapter position i + 1. Building each row with getView gives
            // its download button without laying out the list.
            rows.getAdapter().getView(i + 1, null, rows).findViewById(R.id.ivPlayOrDownload).performClick();
        }
        SquareSupport.waitFor(() -> ShadowToast.shownToastCount() == 2); // "added to the download list", twice

        album.findView(R.id.batchPlay).performClick();
        final FragBatchPlayXima batch = SquareSupport.openNext(album, FragBatchPlayXima.class);
        // Only the two downloaded tracks are listed, and the page must be ready to act before an
        // item is clicked.
        SquareSupport.waitFor(() -> batch.items.size() == 2 && batch.findView(R.id.download).isEnabled());
        // leave the first out, play the second
        ((PullToRefreshListView) batch.findView(R.id.lvList)).getRefreshableView().performItemClick(null, 1, 0);
        // After this single click exactly one item must be selected, and it must be the second
        // one.
        assertEquals(1, batch.adapter.getSelectedItems().size());
        assertEquals(batch.items.get(1), batch.adapter.getSelectedItems().get(0));
        batch.findView(R.id.download).performClick();
        SquareSupport.waitFor(() -> "Playing".equals(SquareSupport.toast()));

        // the toy's copy of the album now holds just the picked track
        final AtomicReference<List<MsgEntity.AlbumDownload>> onToy = new AtomicReference<>();
        // Asks for page 1 with up to 20 albums. On failure nothing is set, so the wait below never
        // sees a value and runs to its limit.
        ToyApi.ItemApi.listToyFeed(UserSession.getCurrentToyId(), 1, 20, new MediaPageRequest.MediaPageListener() {
            @Override
            public void onSuccess(List<MsgEntity.AlbumDownload> albums) {
                onToy.set(albums);
            }

            @Override
            public void onFailure(String message, int code) {
            }
        });
        SquareSupport.waitFor(() -> onToy.get() != null);
        assertEquals(1, onToy.get().size());
        // The count is 1 rather than the 2 downloaded: only the picked track is left in the toy's
        // copy of the album.
        assertEquals(1, onToy.get().get(0).downloadCount);
    }
}
