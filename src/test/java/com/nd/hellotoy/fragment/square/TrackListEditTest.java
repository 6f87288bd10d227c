/*
 * Walks one track list through its whole life on the screens and checks the server after each
 * step. Two tracks are registered for the user, and a list holding only the first is made through
 * the API. The list is opened from the list screen, renamed through the title dialog, and given
 * the second track from the screen of tracks in no list. It then loses a track by long press and
 * is deleted from the more menu. serverList and tracks read the list and its track ids back
 * through ToyApi, so each assertion compares the screens' work with the server's stored state.
 */
package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.entity.MediaItem2;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.album.FragLostedMedia;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A track list is renamed, gets an uploaded track, loses one, and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class TrackListEditTest {

    private SquareSupport app;

    @Before
    public void setUp() throws Exception {
        app = SquareSupport.start(null, "EDIT52");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void aTrackListIsRenamedFilledEmptiedAndDeleted() throws Exception {
        // Both ids are kept: first goes into the list when it is created, while second stays
        // outside any list until it is added.
        long first = upload("Rain song");
        long second = upload("Sea song");
        AtomicReference<Object> made = new AtomicReference<>();
        // The third argument carries the track ids, here only first, so the list starts with one
        // track; the reply is only awaited.
        ToyApi.ActivityApi.createActivity("Bedtime", "", String.valueOf(first), 1, 1, SquareSupport.adapter(made));
        SquareSupport.await(made);

        final FragCustomAlbumList lists = SquareSupport.open(FragCustomAlbumList.class, FragCustomAlbumList.buildStandaloneArgs(true));
        SquareSupport.waitFor(() -> lists.albums.size() == 1);
        ((PullToRefreshListView) lists.findView(R.id.lvList)).getRefreshableView().performItemClick(null, 1, 0);
        // Row 1 opened the one list, since row 0 of a pull-to-refresh list is its header.
        final FragCustomAlbumMediaList list = SquareSupport.openNext(lists, FragCustomAlbumMediaList.class);
        SquareSupport.waitFor(() -> list.songs.size() == 1);

        // rename
        list.albumTitleView.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etAccount)).setText("Naptime");
        ((CustomTitleView) editor.findViewById(R.id.vTitle)).getTxtRight().performClick();
        // The rename is checked twice, on the screen's title and in the server's copy of the list.
        SquareSupport.waitFor(() -> "Naptime".equals(list.titleView.getTxtCenter().getText().toString()));
        assertEquals("Naptime", serverList().name);

        // add the uploaded track that is in no list yet
        menu(list, 0);
        // Menu entry 0 opens the screen of the user's tracks that belong to no list. Rain song is
        // already in the list, so only Sea song is offered.
        final FragLostedMedia lost = SquareSupport.openNext(list, FragLostedMedia.class);
        final ListView lostRows = ((PullToRefreshListView) lost.findView(R.id.lvList)).getRefreshableView();
        SquareSupport.waitFor(() -> lostRows.getAdapter().getCount() > 1); // below the header: Sea song alone
        assertEquals("Sea song", ((MediaItem2) lostRows.getItemAtPosition(1)).name);
        // Row 1 selects Sea song; the title bar's right button then adds the selection to the
        // list.
        lostRows.performItemClick(null, 1, 0);
        ((CustomTitleView) lost.findView(R.id.vTitle)).getTxtRight().performClick();
        SquareSupport.waitFor(() -> "添加成功".equals(SquareSupport.toast()));
        // listOf boxes the ids, so this compares two ordered lists of Long.
        assertEquals(listOf(first, second), tracks());

        // remove the first track with a long press
        SquareSupport.waitFor(() -> list.songs.size() == 2);
        ListView rows = list.listView.getRefreshableView();
        // The long-click listener is called directly for row 1, the first track below the header.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        // Tapping the dialog's content entry confirms the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvContent).performClick();
        SquareSupport.waitFor(() -> "移除成功".equals(SquareSupport.toast()));
        // Whichever track the screen still shows must be the only one left on the server.
        assertEquals(listOf(list.songs.get(0).mediaId), tracks());

        // delete the list
        menu(list, 1);
        // Menu entry 1 asks for confirmation, and its right button deletes the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_base_btnRight).performClick();
        SquareSupport.waitFor(() -> "删除成功".equals(SquareSupport.toast()));
        AtomicReference<Object> left = new AtomicReference<>();
        // The same search that serverList uses must now return nothing.
        ToyApi.ActivityApi.searchActivities("1,2", -1, 1, null, SquareSupport.adapter(left));
        assertTrue(((List<?>) SquareSupport.await(left)).isEmpty());
    }

    /** A track of the user's own, as the upload screens register one. */
    private long upload(String name) throws Exception {
        AtomicReference<Object> id = new AtomicReference<>();
        // The file address ends with the name's first letter, so Rain song gets /files/R.mp3; the
        // reply is the new track's id.
        ToyApi.FriendApi.addFriendRequest(name, app.server.getBaseUrl() + "/files/" + name.charAt(0) + ".mp3",
                "-1011", 1, 60, SquareSupport.adapter(id));
        return (Long) SquareSupport.await(id);
    }

    /** Opens the list's "more" menu and picks the entry. */
    private static void menu(FragCustomAlbumMediaList list, int entry) throws Exception {
        // Taps the title bar's right button and waits until a popup window has been shown.
        list.titleView.getTxtRight().performClick();
        SquareSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.listview)).performItemClick(null, entry, 0);
        // Idles so that whatever the chosen entry opened is showing before the caller looks for
        // it.
        SquareSupport.idle();
    }

    private static MsgEntity.AlbumCount serverList() throws Exception {
        AtomicReference<Object> found = new AtomicReference<>();
        ToyApi.ActivityApi.searchActivities("1,2", -1, 1, null, SquareSupport.adapter(found));
        // Takes the first search result; the test keeps at most one list, so it is the list under
        // test.
        return (MsgEntity.AlbumCount) ((List<?>) SquareSupport.await(found)).get(0);
    }

    private List<Long> tracks() throws Exception {
        AtomicReference<Object> found = new AtomicReference<>();
        // Looks the list up again on each call, then keeps each member's mediaId in the order the
        // server returns them.
        ToyApi.ActivityApi.listActivityMembers(serverList().albumId, 0, SquareSupport.adapter(found));
        List<Long> ids = new ArrayList<>();
        for (Object m : (List<?>) SquareSupport.await(found)) {
            ids.add(((MsgEntity.DownloadMedia) m).mediaId);
        }
        return ids;
    }

    private static List<Long> listOf(long... ids) {
        List<Long> l = new ArrayList<>();
        for (long id : ids) {
            l.add(id);
        }
        return l;
    }
}
