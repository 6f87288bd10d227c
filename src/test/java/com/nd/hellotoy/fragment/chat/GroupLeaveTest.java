/*
 * Checks the foot button of the family settings screen from both sides: a member who leaves and
 * the owner who disbands. setUp binds a toy, keeps the family that binding creates, then registers
 * the second phone and has the owner add it. The result is a two-person family before any test
 * logs in. leaveOrDisband works the screen and its confirm dialog for whoever is logged in. Each
 * test then logs in as either user and checks whether refreshGroup still returns a family.
 */
package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A member leaves the family, the owner disbands it (settings > the button at the foot). */
@RunWith(RobolectricTestRunner.class)
public class GroupLeaveTest {

    private ChatTabSupport app;
    /**
     * The family as read right after binding; its groupId is what later reads are compared with.
     */
    private MsgEntity.GroupDetial family;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
        app.bindToy("QUIT25");
        family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        app.addMember(ChatTabSupport.PHONE, ChatTabSupport.OTHER_PHONE, family.groupId);
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    /** Opens the settings, presses the foot button and confirms; returns the button's label. */
    private String leaveOrDisband() throws Exception {
        final FragGroupSetting screen = ChatTabSupport.open(FragGroupSetting.class, null);
        // Four entries (both users, the toy and the invite cell) mean the screen has loaded the
        // family, so the foot button's label is final.
        ChatTabSupport.waitFor(() -> screen.members.size() == 4);
        Button foot = screen.getView().findViewById(R.id.btnDismiss);
        // The label is read before the click because callers assert which action the logged-in
        // user was offered.
        String label = foot.getText().toString();
        foot.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_base_btnLeft).performClick();
        return label;
    }

    @Test
    public void aMemberLeavesTheFamily() throws Exception {
        app.logIn(ChatTabSupport.OTHER_PHONE);
        // A member is offered a different label than the owner gets in the test below.
        assertEquals("退出圈子", leaveOrDisband());
        ChatTabSupport.waitFor(() -> app.refreshGroup() == null);

        app.logIn(ChatTabSupport.PHONE);
        // The owner still gets the same groupId, so leaving removed only the member.
        MsgEntity.GroupDetial left = app.refreshGroup();
        assertNotNull(left);
        assertEquals(family.groupId, left.groupId);
    }

    @Test
    public void theOwnerDisbandsTheFamily() throws Exception {
        app.logIn(ChatTabSupport.PHONE);
        assertEquals("解散圈子", leaveOrDisband());
        // Polls the cached session detail until it clears, then asks the server again with
        // refreshGroup.
        ChatTabSupport.waitFor(() -> UserSession.getGroupDetail() == null);
        assertNull(app.refreshGroup());

        // Unlike leaving, disbanding removes the family for the member too.
        app.logIn(ChatTabSupport.OTHER_PHONE);
        assertNull(app.refreshGroup());
    }
}
