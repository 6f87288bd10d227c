/*
 * Covers the owner accepting requests on the support's server. A join request is agreed in the
 * request centre. A toy's friend request is agreed through the name editor and links the two toys.
 * With the main screen running and the push socket open, a pushed join request either pops up over
 * the QR card or, with every screen paused, becomes a notice whose tap reopens the centre. The
 * fields hold state that the pushed-request helpers set and that the tests and tearDown read
 * afterwards.
 */
package com.nd.hellotoy.fragment.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.entity.OfficalAccountItem;
import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.chat.ChatTabSupport;
import com.nd.hellotoy.fragment.chat.FragGroupQrInfo;
import com.nd.hellotoy.group.join.GroupJoinDialogs;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import cn.nd.httpcloud.user.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

/**
 * The owner agrees to a join request in the request centre (group-chat tab > friends row), or in
 * the pop-up a pushed request raises while inviting, and to another toy's friend request; in the
 * background it is a notice that opens the centre.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCentreTest {

    private ChatTabSupport app;
    /**
     * Set only by requestWhileTheAppRuns; tearDown destroys the main screen only when one was
     * built.
     */
    private ActivityController<AtyMain> main;
    /**
     * The applicant's user id from register, compared with the id in the join event.
     */
    private long other;
    /**
     * The applicant's session token, used to send their request without signing the app out of the
     * owner's session.
     */
    private String othersToken;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
        ChatTabSupport.stop();
    }

    @Test
    public void theOwnerAgreesAndTheApplicantIsInTheFamily() throws Exception {
        app.bindToy("REQ28");
        MsgEntity.GroupDetial family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        // The applicant asks to join; "let me in" is the message the row shows below.
        app.askToJoin(ChatTabSupport.OTHER_PHONE, family.groupId);
        app.logIn(ChatTabSupport.PHONE);

        final FragReqCenter screen = ChatTabSupport.open(FragReqCenter.class,
                FragReqCenter.createArgs(OfficalAccountItem.ITEM_REQ_CENTER));
        // Polls until the owner's centre has loaded the one pending request.
        ChatTabSupport.waitFor(() -> screen.items.size() == 1);
        assertEquals("Requests", screen.titleBar.getTxtCenter().getText().toString());
        ListView list = (ListView) screen.refreshListView.getRefreshableView();
        View row = screen.adapter.getView(0, null, list);
        assertEquals(ChatTabSupport.OTHER_PHONE, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("let me in", ((TextView) row.findViewById(R.id.tvDetail)).getText().toString());
        TextView agree = row.findViewById(R.id.tvAgree);
        assertEquals(View.VISIBLE, agree.getVisibility());

        agree.performClick();
        // An agreed request leaves the list, and the polling waits for that.
        ChatTabSupport.waitFor(() -> screen.items.isEmpty());
        assertEquals("Request accepted", ShadowToast.getTextOfLatestToast());

        // the applicant now reads the same family
        app.logIn(ChatTabSupport.OTHER_PHONE);
        // Logging in as the applicant and refreshing shows the family they now share with the
        // owner.
        MsgEntity.GroupDetial theirs = app.refreshGroup();
        assertNotNull(theirs);
        assertEquals(family.groupId, theirs.groupId);
    }

    @Test
    public void agreeingToAToyFriendRequestLinksTheTwoToys() throws Exception {
        MsgEntity.Toy ours = app.bindToy("FRA28");
        app.register(ChatTabSupport.OTHER_PHONE);
        app.logIn(ChatTabSupport.OTHER_PHONE);
        MsgEntity.Toy theirs = app.bindToy("FRB28");
        AtomicReference<Object> done = new AtomicReference<>();
        // Names the other family's toy "Bobo", the name the request row and the name editor show.
        ToyApi.ItemApi.createToy(theirs.toyId, "Bobo", "", ChatTabSupport.adapter(done));
        ChatTabSupport.await(done);
        // the other family's toy asks ours to be friends, as the toy search screen does
        AtomicReference<Object> asked = new AtomicReference<>();
        ToyApi.RelationApi.applyFriend(theirs.toyId, ours.toyId, "Pal", "", "be my friend", ChatTabSupport.adapter(asked));
        ChatTabSupport.await(asked);
        app.logIn(ChatTabSupport.PHONE);
        // Makes our toy the current one, since the friend request is addressed to it.
        UserSession.setCurrentToyId(ours.toyId);

        final FragReqCenter screen = ChatTabSupport.open(FragReqCenter.class,
                FragReqCenter.createArgs(OfficalAccountItem.ITEM_REQ_CENTER));
        ChatTabSupport.waitFor(() -> screen.items.size() == 1);
        View row = screen.adapter.getView(0, null, (ListView) screen.refreshListView.getRefreshableView());
        assertEquals("Bobo", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // Agreeing to a toy friend request opens a name editor instead of accepting at once.
        row.findViewById(R.id.tvAgree).performClick();
        // the editor offers the other toy's name, which the user changes to the one our toy will call it
        Dialog editor = ShadowDialog.getLatestDialog();
        EditText name = editor.findViewById(R.id.etAccount);
        assertEquals("Bobo", name.getText().toString());
        // The changed name is what the friend list returns for the other toy afterwards.
        name.setText("Bobo bear");
        ((CustomTitleView) editor.findViewById(R.id.vTitle)).getTxtRight().performClick();
        ChatTabSupport.later(300); // the title bar's buttons act a moment after the tap
        ChatTabSupport.waitFor(() -> screen.items.isEmpty());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());

        AtomicReference<Object> friends = new AtomicReference<>();
        ToyApi.RelationApi.listFriends(ours.toyId, ChatTabSupport.adapter(friends));
        @SuppressWarnings("unchecked")
        List<MsgEntity.ToyBrief> list = (List<MsgEntity.ToyBrief>) ChatTabSupport.await(friends);
        // Exactly one friend, the other toy, with the name given in the editor.
        assertEquals(1, list.size());
        assertEquals(theirs.toyId, list.get(0).toyId);
        assertEquals("Bobo bear", list.get(0).nickname);
    }

    /** With the main screen up and the push socket open, a request is pushed to the owner's phone. */
    private MsgEntity.GroupDetial requestWhileTheAppRuns(String bindCode) throws Exception {
        app.bindToy(bindCode);
        MsgEntity.GroupDetial family = app.refreshGroup();
        // The applicant is registered and signed in once, only to capture their id and token; the
        // app then returns to the owner.
        other = app.register(ChatTabSupport.OTHER_PHONE);
        app.signIn(ChatTabSupport.OTHER_PHONE);
        othersToken = SessionManager.getInstance().getToken();
        app.logIn(ChatTabSupport.PHONE);
        // The push socket is connected before the main screen is set up, and both stay up for the
        // rest of the test.
        app.connectPush();
        // setup() creates, starts and resumes the main screen, which tearDown later destroys
        // through the main field.
        main = Robolectric.buildActivity(AtyMain.class).setup();
        return family;
    }

    /**
     * The other parent asks from their own phone: sent with their token while the app keeps the owner's
     * session (a sign-in here would leave the running app's own requests without a session meanwhile).
     */
    private void askToJoinWhileTheAppRuns(long groupId) throws Exception {
        // Keeps the owner's token so it can be put back right after the request is issued.
        String mine = SessionManager.getInstance().getToken();
        SessionManager.getInstance().setToken(othersToken);
        AtomicReference<Object> asked = new AtomicReference<>();
        // This call, made with the applicant's token, is the join request. Its "let me in" text is
        // what the notice later carries.
        ToyApi.AlbumApi.setAlbumName(groupId, "let me in", ChatTabSupport.adapter(asked));
        // The owner's token is restored before waiting on the reply, so only this one call goes
        // out with the applicant's token.
        SessionManager.getInstance().setToken(mine);
        ChatTabSupport.await(asked);
    }

    @Test
    public void whileInvitingTheRequestPopsUpAndTheOwnerLetsThemIn() throws Exception {
        MsgEntity.GroupDetial family = requestWhileTheAppRuns("POP28");
        // The QR card is the screen over which the pushed request must pop up.
        ChatTabSupport.open(FragGroupQrInfo.class, null);
        final AtomicLong joined = new AtomicLong();
        // greenrobot EventBus calls public onEvent methods by their parameter type, so this object
        // hears the JoinResult that agreeing posts.
        Object heard = new Object() {
            public void onEvent(GroupJoinDialogs.JoinResult result) {
                joined.set(result.userId);
            }
        };
        EventBus.getDefault().register(heard);
        askToJoinWhileTheAppRuns(family.groupId);

        // the pushed request pops up over the QR card (GroupJoinDialogs); the owner agrees
        ChatTabSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        // The first child of the dialog's content holds the request text, which starts with the
        // applicant's phone.
        String text = ((TextView) ((ViewGroup) ask.findViewById(R.id.dlg_base_linContent)).getChildAt(0)).getText().toString();
        assertTrue(text, text.startsWith(ChatTabSupport.OTHER_PHONE));
        // The left button is the agree choice.
        ask.findViewById(R.id.dlg_base_btnLeft).performClick();
        // The join event must carry the same user id that register returned.
        ChatTabSupport.waitFor(() -> joined.get() == other);
        // Unregistered before the checks that follow, so the listener does not stay on the shared
        // bus.
        EventBus.getDefault().unregister(heard);
        app.logIn(ChatTabSupport.OTHER_PHONE);
        // After agreeing, the applicant reads the owner's family.
        assertEquals(family.groupId, app.refreshGroup().groupId);
    }

    @Test
    public void inTheBackgroundTheRequestIsANoticeThatOpensTheCentre() throws Exception {
        MsgEntity.GroupDetial family = requestWhileTheAppRuns("BG28");
        // the owner leaves the app: every screen still in front goes to the background
        for (int i = 0; i < 5 && ActivityStack.getInstance().hasResumedActivity(); i++) {
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(ActivityStack.getInstance().getResumedActivity());
        }
        askToJoinWhileTheAppRuns(family.groupId);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // (the toy's bind notice may come first; each notice replaces the one before)
        ChatTabSupport.waitFor(() -> shadowOf(nm).size() > 0
                && "let me in".equals(String.valueOf(shadowOf(nm).getNotification(R.string.app_name).tickerText)));
        Notification notice = shadowOf(nm).getNotification(R.string.app_name);

        // a tap brings the main screen back with the notice, which opens the request centre
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(AtyMain.class.getName(), tap.getComponent().getClassName());
        // The tap's intent is handed to the running main screen, which then opens the centre.
        main.newIntent(tap);
        ChatTabSupport.idle();
        // The container must hold the request centre.
        Intent centre = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FragReqCenter.class.getName(), centre.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        // Opened with the same extras, the centre must list the pushed request.
        final FragReqCenter screen = ChatTabSupport.open(FragReqCenter.class, centre.getExtras());
        ChatTabSupport.waitFor(() -> screen.items.size() == 1);
    }
}
