package com.nd.hellotoy.fragment.ximalaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Job 48: search songs and stories (square > search) in the Ximalaya catalogue. */
@RunWith(RobolectricTestRunner.class)
public class XimaSearchTest {

    @Before
    public void setUp() throws Exception {
        SquareSupport.start(null, "SEARCH48");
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
        assertEquals(0, screen.albums.size());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        box.setText("儿歌");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SquareSupport.waitFor(() -> screen.albums.size() > 0);
        for (AlbumItem album : screen.albums) {
            assertTrue(album.name, album.name.contains("儿歌"));
        }
        assertEquals("快乐儿歌精选", screen.albums.get(0).name);
    }
}
