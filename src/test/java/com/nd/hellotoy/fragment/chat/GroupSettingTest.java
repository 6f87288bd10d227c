package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Job 25: the family's settings (chat > settings): rename it, list the members, remove one. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingTest {

    private ChatTabSupport app;
    private MsgEntity.GroupDetial family;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
        app.bindToy("SET25");
        family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        app.addMember(ChatTabSupport.PHONE, ChatTabSupport.OTHER_PHONE, family.groupId);
        app.logIn(ChatTabSupport.PHONE);
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    private static int memberNamed(FragGroupSetting screen, String name) {
        for (int i = 0; i < screen.members.size(); i++) {
            if (name.equals(screen.members.get(i).nickName)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theOwnerRenamesTheFamilyAndRemovesAMember() throws Exception {
        final FragGroupSetting screen = ChatTabSupport.open(FragGroupSetting.class, null);
        // two people, the toy and the invite cell
        ChatTabSupport.waitFor(() -> screen.members.size() == 4);
        assertEquals(String.valueOf(family.groupId),
                ((TextView) screen.getView().findViewById(R.id.groupNum)).getText().toString());

        screen.getView().findViewById(R.id.llGroupName).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etAccount)).setText("Smith family");
        ((CustomTitleView) editor.findViewById(R.id.vTitle)).getTxtRight().performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final TextView name = screen.getView().findViewById(R.id.groupName);
        ChatTabSupport.waitFor(() -> "Smith family".equals(name.getText().toString()));
        assertEquals("Smith family", app.refreshGroup().groupName);

        // a long press on the other member offers to remove them
        final int other = memberNamed(screen, ChatTabSupport.OTHER_PHONE);
        GridView grid = screen.getView().findViewById(R.id.gridView);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, other, 0);
        Dialog remove = ShadowDialog.getLatestDialog();
        remove.findViewById(R.id.tvContent).performClick();
        ChatTabSupport.waitFor(() -> memberNamed(screen, ChatTabSupport.OTHER_PHONE) < 0);
        assertEquals(3, screen.members.size());

        app.logIn(ChatTabSupport.OTHER_PHONE);
        assertNull(app.refreshGroup());
    }

    @Test
    public void aMemberCannotRenameTheFamily() throws Exception {
        app.logIn(ChatTabSupport.OTHER_PHONE);
        final FragGroupSetting screen = ChatTabSupport.open(FragGroupSetting.class, null);
        ChatTabSupport.waitFor(() -> screen.members.size() == 4);
        screen.getView().findViewById(R.id.llGroupName).performClick();
        assertEquals("Only the family's owner can do this", ShadowToast.getTextOfLatestToast());
    }
}
