/*
 * Follows an album from the Ximalaya home to its batch download page and sends every track to the
 * toy in one go. The page must open with every track undownloaded and already selected. The test
 * then waits until no track's download flag is still 0.
 */
package com.nd.hellotoy.fragment.ximalaya;

import static org.junit.Assert.assertTrue;

import com.nd.entity.MediaMsgItem;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.square.SquareSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An album's tracks are picked on the batch page and sent to the toy in one go. */
@RunWith(RobolectricTestRunner.class)
public class BatchDownloadXimaTest {

    @Before
    public void setUp() throws Exception {
        // Unlike XimaSearchTest, this test seeds no catalogue media.
        SquareSupport.start(null, "XIMA45");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void theAlbumsTracksGoToTheToy() throws Exception {
        final FragXimalaya home = SquareSupport.open(FragXimalaya.class, null);
        SquareSupport.waitFor(() -> !home.recommendViews.isEmpty());
        home.recommendViews.get(0).findViewById(R.id.recmd_img_1).performClick();
        final FragXimaAlbumDetail album = SquareSupport.openNext(home, FragXimaAlbumDetail.class);
        SquareSupport.waitFor(() -> album.mediaList.size() > 0);

        album.findView(R.id.batchDownload).performClick();
        final FragBatchDownloadXima batch = SquareSupport.openNext(album, FragBatchDownloadXima.class);
        // Waits for the button as well as the items, so that the click below is not made on a
        // disabled button.
        SquareSupport.waitFor(() -> batch.items.size() > 0 && batch.findView(R.id.download).isEnabled());
        for (MediaMsgItem m : batch.items) {
            assertTrue(m.download == 0 && m.selected);
        }

        batch.findView(R.id.download).performClick();
        // The download is done only when no item keeps download == 0. The loop returns false at
        // the first item that is still 0.
        SquareSupport.waitFor(() -> {
            for (MediaMsgItem m : batch.items) {
                if (m.download == 0) {
                    return false;
                }
            }
            return true;
        });
    }
}
