/*
 * Drives the search screen through the keyboard's search action. A blank query must be refused
 * with a toast and leave the album list empty. A real word must fill the list only with album
 * names that contain it. The recommended section's "more" must then open the app's own tracks for
 * that word, which setUp seeds with exactly one.
 */
package com.nd.hellotoy.fragment.ximalaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.nd.famlink.R;
import com.nd.hellotoy.fragment.square.SquareSupport;
import com.nd.widgetres.model.AlbumItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Search songs and stories (square > search) in the Ximalaya catalogue and the app's own. */
@RunWith(RobolectricTestRunner.class)
public class XimaSearchTest {

    @Before
    public void setUp() throws Exception {
        // a track of the app's own catalogue that the word also finds (the "recommended" section)
        SquareSupport.start("{\"media\": [{\"media_id\": 7481, \"name\": \"儿歌 for the car\", \"media_type\": 1,"
                + " \"duration\": 60, \"url\": \"\", \"icon\": \"\", \"info\": \"\"}]}", "SEARCH48");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void aWordFindsItsAlbumsAndAnEmptyOneIsRefused() throws Exception {
        final FragXimaSearchMedia screen = SquareSupport.open(FragXimaSearchMedia.class, null);
        EditText box = screen.findView(R.id.etSearch);

        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS); // past the double-tap guard of earlier screens
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SquareSupport.waitFor(() -> "Type the name of a song or story".equals(SquareSupport.toast()));
        // The refused search must not have added any albums.
        assertEquals(0, screen.albums.size());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        box.setText("儿歌");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SquareSupport.waitFor(() -> screen.albums.size() > 0);
        for (AlbumItem album : screen.albums) {
            assertTrue(album.name, album.name.contains("儿歌"));
        }
        // Fixes the order of the results as well as their content: the named album must come
        // first.
        assertEquals("快乐儿歌精选", screen.albums.get(0).name);

        // the recommended section's "more" lists the catalogue's tracks for the word
        final View recommended = ((ViewGroup) screen.findView(R.id.itemsRoot)).getChildAt(2);
        SquareSupport.waitFor(() -> recommended.getVisibility() == View.VISIBLE);
        assertTrue(screen.albums.size() <= 3); // the search ran once: three albums at most in the preview
        recommended.findViewById(R.id.title_right).performClick();
        final FragRecommendSearchMediaList more = SquareSupport.openNext(screen, FragRecommendSearchMediaList.class);
        // Exactly one entry is expected, the single track seeded in setUp.
        SquareSupport.waitFor(() -> more.mediaList.size() == 1);
        assertEquals("儿歌 for the car", more.mediaList.get(0).name);
    }
}
