/*
 * Waits for the first tag row on the Ximalaya home to show an album name, then tests both ways out
 * of that row. Its "more" must open a ranking that contains that album. Tapping the album's cover
 * must open a detail screen titled with the same name, whose track count label ends in "tracks".
 */
package com.nd.hellotoy.fragment.ximalaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.hellotoy.fragment.square.SquareSupport;
import com.nd.hellotoy.view.square.XimaRecommendView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Ximalaya home shows the catalogue's tag rows, each ranked in full by its "more"; an album opens with its tracks. */
@RunWith(RobolectricTestRunner.class)
public class XimalayaHomeTest {

    @Before
    public void setUp() throws Exception {
        SquareSupport.start(null, "XIMA46");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void aTagRowOpensItsAlbumWithTracks() throws Exception {
        final FragXimalaya home = SquareSupport.open(FragXimalaya.class, null);
        // The wait also needs a non-empty first album name, because that name is read just below.
        SquareSupport.waitFor(() -> !home.recommendViews.isEmpty()
                && ((TextView) home.recommendViews.get(0).findViewById(R.id.recmd_txt_1)).getText().length() > 0);
        XimaRecommendView row = home.recommendViews.get(0);
        final String name = ((TextView) row.findViewById(R.id.recmd_txt_1)).getText().toString();

        // the row's "more" ranks the albums of its tag
        row.findViewById(R.id.title_right).performClick();
        final FragXimaAlbumRankList rank = SquareSupport.openNext(home, FragXimaAlbumRankList.class);
        // Matches the album by name anywhere in the ranking, since its position there is not fixed
        // by this test.
        SquareSupport.waitFor(() -> rank.albumList.stream().anyMatch(a -> name.equals(a.name)));

        // The row still belongs to the home screen, so the detail screen is opened from the home
        // screen as well.
        row.findViewById(R.id.recmd_img_1).performClick();
        final FragXimaAlbumDetail album = SquareSupport.openNext(home, FragXimaAlbumDetail.class);
        // The title is checked before the tracks are waited for, so it must already be set when
        // the screen opens.
        assertEquals(name, ((TextView) album.findView(R.id.tvAlbumTitle)).getText().toString());
        SquareSupport.waitFor(() -> album.mediaList.size() > 0);
        assertTrue(((TextView) album.findView(R.id.tvAblumItemCount)).getText().toString().endsWith("tracks"));
    }
}
