/*
 * Creates a track list through the screens. The list screen's create button opens the detail
 * screen, where saving with no name must raise the refusal toast. A name typed into the title
 * dialog appears on the detail screen, and saving then reports success. A freshly opened list
 * screen, which loads from the server, must show exactly that one list, proving the name reached
 * the server.
 */
package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My track lists (square menu > track lists > new): a list needs a name, and a named one is kept. */
@RunWith(RobolectricTestRunner.class)
public class TrackListCreateTest {

    @Before
    public void setUp() throws Exception {
        // Binds a toy with this file's own code; the returned session is not kept because only
        // static helpers are used.
        SquareSupport.start(null, "LISTS52");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void aNamedTrackListIsCreatedAndAnUnnamedOneRefused() throws Exception {
        // The true flag builds the standalone arguments; the same arguments open the reloaded list
        // below.
        FragCustomAlbumList lists = SquareSupport.open(FragCustomAlbumList.class, FragCustomAlbumList.buildStandaloneArgs(true));
        lists.findView(R.id.btnCreateAlbum).performClick();
        FragCreateAlbumDetail create = SquareSupport.openNext(lists, FragCreateAlbumDetail.class);

        create.findView(R.id.btnSave).performClick();
        // This first save comes before any name is entered, so the empty-name toast must appear.
        SquareSupport.waitFor(() -> "歌单名称不能为空哦~".equals(SquareSupport.toast()));

        create.findView(R.id.tvAlbumTitle).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etAccount)).setText("Car songs");
        ((CustomTitleView) editor.findViewById(R.id.vTitle)).getTxtRight().performClick();
        // Waits until the dialog's confirm has reached the detail screen's title, so the save that
        // follows carries the name.
        SquareSupport.waitFor(() -> "Car songs".equals(create.albumTitleView.getText().toString()));
        create.findView(R.id.btnSave).performClick();
        SquareSupport.waitFor(() -> "创建成功".equals(SquareSupport.toast()));

        // a fresh list reads the user's track lists from the server
        final FragCustomAlbumList again = SquareSupport.open(FragCustomAlbumList.class, FragCustomAlbumList.buildStandaloneArgs(true));
        // A size of exactly 1 also shows that the refused save created nothing on the server.
        SquareSupport.waitFor(() -> again.albums.size() == 1);
        assertEquals("Car songs", again.albums.get(0).name);
    }
}
