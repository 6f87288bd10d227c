/*
 * Covers the playmate list and friend list screens against the server that MomentJobsSupport
 * starts. setUp creates two families and makes their toys friends through ToyApi.RelationApi,
 * leaving the session on our family, so every test begins with exactly one friend. Tests then open
 * FragFellowList or FragFriendList, wait for the asynchronous load, and drive rows, paging and the
 * long-press menu. Where a change must persist, they check server state through friendsOnServer.
 */
package com.nd.hellotoy.fragment.friend;

import static com.nd.circle.MomentJobsSupport.adapter;
import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.widgetlibrary.WidgetIds;
import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.circle.MomentJobsSupport;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.chat.FragPriTalk;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The toy's playmates are listed, a tap opens the talk with one; a long press renames or removes a friend. */
@RunWith(RobolectricTestRunner.class)
public class FellowListTest {

    private MomentJobsSupport s;
    /**
     * Toy ids are captured right after each family is created, since UserSession.getCurrentToyId
     * follows whoever was set up or logged in last.
     */
    private long otherToy;
    private long myToy;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        // The other family is made first and ours second, so after this the session is ours.
        s.user("13800001461", "FELLOWB14");
        otherToy = UserSession.getCurrentToyId();
        s.user("13800001462", "FELLOWA14");
        myToy = UserSession.getCurrentToyId();
        // our toy asks the other to be friends, and the other family agrees
        AtomicReference<Object> applied = new AtomicReference<>();
        // Our toy applies to the other; the server answers "suc" on success.
        ToyApi.RelationApi.applyFriend(myToy, otherToy, "", "", "hello", adapter(applied));
        assertEquals("suc", await(applied));
        // Only the other family can answer, so the session switches to it, agrees with 1, and then
        // switches back so the screens open as ours.
        s.logIn("13800001461");
        AtomicReference<Object> agreed = new AtomicReference<>();
        ToyApi.RelationApi.replyFriendApply(0L, myToy, otherToy, "", "", 1, adapter(agreed));
        assertEquals("suc", await(agreed));
        s.logIn("13800001462");
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void playmateIsListedAndATapOpensTheTalk() throws Exception {
        final FragFellowList list = open(FragFellowList.class, null);
        waitFor(() -> list.items.size() == 1);
        assertEquals(otherToy, list.items.get(0).toyId);
        ListView rows = list.listView.getRefreshableView();
        // The list's adapter puts one row ahead of the data, so position 1 shows items.get(0), as
        // the nickname check confirms.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals(list.items.get(0).nickname, ((TextView) row.findViewById(R.id.tvName)).getText().toString());

        rows.performItemClick(row, 1, 1);
        Intent next = shadowOf(list.getActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FragPriTalk.class.getName(), next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
    }

    @Test
    public void pullingUpLoadsTheNextPageOfPlaymates() throws Exception {
        // Ten more families each apply to our toy, the reverse direction from setUp; with the
        // friend from setUp that makes eleven.
        List<Long> others = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            s.user("1380000150" + i, "FELLOWP" + i);
            others.add(UserSession.getCurrentToyId());
            AtomicReference<Object> applied = new AtomicReference<>();
            ToyApi.RelationApi.applyFriend(UserSession.getCurrentToyId(), myToy, "", "", "hello", adapter(applied));
            assertEquals("suc", await(applied));
        }
        // Back on our family to agree to all ten applications.
        s.logIn("13800001462");
        for (long other : others) {
            AtomicReference<Object> agreed = new AtomicReference<>();
            ToyApi.RelationApi.replyFriendApply(0L, other, myToy, "", "", 1, adapter(agreed));
            assertEquals("suc", await(agreed));
        }
        final FragFellowList list = open(FragFellowList.class, null);
        // The first load stops at 10 of the 11 friends, so a page holds 10 and the eleventh needs
        // a second page.
        waitFor(() -> list.items.size() == 10);
        // The pull-up is driven through the listener directly instead of by a gesture.
        new FellowListRefreshListener(list).onPullUpToRefresh(list.listView);
        waitFor(() -> list.items.size() > 10);
        // Idling a further second lets any late update land, so a second load that added rows
        // again would show up in the counts below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Set<Long> shown = new HashSet<>();
        for (MsgEntity.ToyContact fellow : list.items) {
            shown.add(fellow.toyId);
        }
        // Eleven rows and eleven distinct toy ids mean the second page added exactly the missing
        // friend and no duplicates.
        assertEquals(11, list.items.size());
        assertEquals(11, shown.size());
    }

    @Test
    public void longPressRenamesThenRemovesAFriend() throws Exception {
        final FragFriendList friends = open(FragFriendList.class, null);
        waitFor(() -> friends.items.size() == 1);
        ListView rows = ((PullToRefreshListView) friends.getView().findViewById(R.id.lvList)).getRefreshableView();

        menuItem(rows, friends.getString(R.string.modify_comment));
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etAccount)).setText("Bubbles");
        ((CustomTitleView) editor.findViewById(R.id.vTitle)).getTxtRight().performClick();
        // The title bar passes the tap on after a delay, so the main looper runs 300 ms before the
        // rename is awaited.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        waitFor(() -> "Bubbles".equals(friends.items.get(0).nickname));
        // The new nickname is also on the server, not just in the list.
        assertEquals("Bubbles", friendsOnServer().get(0).nickname);

        menuItem(rows, friends.getString(R.string.Delete));
        waitFor(() -> friends.items.isEmpty());
        assertTrue(friendsOnServer().isEmpty());
    }

    /** Long-presses the first friend and taps the menu item with this title. */
    private static void menuItem(ListView rows, String title) {
        // The long-press listener is called directly on row 1, the first friend, to open the popup
        // menu.
        View row = rows.getAdapter().getView(1, null, rows);
        rows.getOnItemLongClickListener().onItemLongClick(rows, row, 1, 1);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(WidgetIds.ViewIds.listview);
        // Items are matched by title rather than by position, and an absent title fails the test.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((PopupMenuItem) menu.getAdapter().getItem(i)).getTitle())) {
                shadowOf(menu).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private List<MsgEntity.ToyBrief> friendsOnServer() throws Exception {
        AtomicReference<Object> list = new AtomicReference<>();
        ToyApi.RelationApi.listFriends(myToy, adapter(list));
        Object got = await(list);
        @SuppressWarnings("unchecked")
        List<MsgEntity.ToyBrief> friends = "null".equals(got) ? new ArrayList<>() : (List<MsgEntity.ToyBrief>) got;
        return friends;
    }
}
