/*
 * Opens the music square with createArguments(true) and checks the two entries of its title bar.
 * The search text on the right starts the search screen, and the menu button beside it opens a
 * popup whose track-list item starts the custom album list. Each step waits for the activity start
 * and then has openNext open the fragment it names, so a wrong target fails there.
 */
package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.fragment.ximalaya.FragXimaSearchMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The music square's shell (Toy > open square): its search and its action menu. */
@RunWith(RobolectricTestRunner.class)
public class MusicSquareShellTest {

    @Before
    public void setUp() throws Exception {
        // No seed data is given, since this test only follows navigation out of the shell.
        SquareSupport.start(null, "SHELL42");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void searchAndTheActionMenuOpenTheirScreens() throws Exception {
        FragMusicSquare square = SquareSupport.open(FragMusicSquare.class, FragMusicSquare.createArguments(true));
        CustomTitleView title = square.findView(R.id.vTitle);

        title.getTxtRight().performClick();
        // Polls until the click's work has run and started the container activity that openNext
        // then opens.
        SquareSupport.waitFor(() -> Shadows.shadowOf(square.getActivity()).peekNextStartedActivity() != null);
        SquareSupport.openNext(square, FragXimaSearchMedia.class);

        // the menu button sits before the search icon; it shows only while a toy is chosen
        View more = ((ViewGroup) title.getTxtRight().getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        SquareSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // trackList is the menu item whose target openNext checks below.
        menu.getContentView().findViewById(R.id.trackList).performClick();
        SquareSupport.waitFor(() -> Shadows.shadowOf(square.getActivity()).peekNextStartedActivity() != null);
        SquareSupport.openNext(square, FragCustomAlbumList.class);
    }
}
