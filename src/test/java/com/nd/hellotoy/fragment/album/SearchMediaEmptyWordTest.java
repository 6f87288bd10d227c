/*
 * Checks that the search screen, opened on its own, rejects a keyword of two spaces with a toast
 * and leaves both its keyword and its results empty.
 */
package com.nd.hellotoy.fragment.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.nd.famlink.R;
import com.nd.hellotoy.fragment.square.SquareSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The local album's search refuses a word of nothing but spaces and sends no search. */
@RunWith(RobolectricTestRunner.class)
public class SearchMediaEmptyWordTest {

    @Test
    public void anEmptyWordIsNotSearched() throws Exception {
        final FragSearchMedia search = SquareSupport.open(FragSearchMedia.class, null);
        search.searchInput.setText("  ");
        // The clock is advanced one second before the search key, so the screen's rapid-tap guard
        // does not drop the action.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String refusal = RuntimeEnvironment.getApplication().getString(R.string.PleaseEnterTheNameSongsOrStories);
        SquareSupport.waitFor(() -> refusal.equals(SquareSupport.toast()));
        // lastKeyword stays empty, which shows that the spaces were never taken as a search word.
        assertEquals("", search.lastKeyword);
        assertTrue(search.results.isEmpty());
    }
}
