/*
 * Binds a toy to the phone's user, adds a second member to the family, opens the push socket and
 * registers the test with EventBus. Other accounts then act through ToyApi, and the test checks
 * what the push handler does on the phone: it shows a notification with a given ticker text, posts
 * an event of a given type, or finishes a setup screen. The onEvent methods fill the events list,
 * and waitForEvent removes the first match of a type, so each later wait sees only events not yet
 * taken. signIn switches which account the following API calls act as.
 */
package com.nd.hellotoy.push.webSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.google.gson.JsonParser;
import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.chat.ChatTabSupport;
import com.nd.hellotoy.fragment.toy.FragToyConfigStep2;
import com.nd.hellotoy.fragment.toy.FragToyConfigStep3;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.favorite.FavoriteMailLister;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the push handler makes of each push that comes over the app's socket when another
 * member of the family, another family or a toy acts: the notice it shows, the event it posts, the
 * screen it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    /**
     * A third account outside the phone's family, which plays the other family in the second test.
     */
    private static final String THIRD_PHONE = "13800000062";

    private ChatTabSupport app;
    private MsgEntity.Toy myToy;
    /**
     * Copy-on-write, so events can be added during delivery while waitFor's condition iterates the
     * list.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    // the events the handler posts, as the app's screens would receive them
    public void onEvent(MsgEntity.Messages.GroupMemberNoticeResult e) {
        events.add(e);
    }

    public void onEvent(MsgEntity.Messages.GroupMemberResult e) {
        events.add(e);
    }

    public void onEvent(PushInfoEventType.ToyStateEvent e) {
        events.add(e);
    }

    public void onEvent(PushInfoEventType.ThemeInfo e) {
        events.add(e);
    }

    public void onEvent(PushInfoEventType.MediaInfo e) {
        events.add(e);
    }

    public void onEvent(PushInfoEventType.PushContent e) {
        events.add(e);
    }

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
        // The phone's user binds this toy before the second member joins, so it belongs to the
        // family that member is added to.
        myToy = app.bindToy("DISP62");
        long family = app.refreshGroup().groupId;
        app.register(ChatTabSupport.OTHER_PHONE);
        app.addMember(ChatTabSupport.PHONE, ChatTabSupport.OTHER_PHONE, family);
        // Signs the phone's user back in after adding the member, so the push connection opened
        // next is the phone's.
        app.logIn(ChatTabSupport.PHONE);
        app.connectPush();
        // Registered last, so events posted before this point are not collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ChatTabSupport.stop();
    }

    @Test
    public void whatTheOtherMemberDoesInTheFamilyReachesThePhone() throws Exception {
        // the other member adds a second toy: the phone is told a member entered, a toy
        app.signIn(ChatTabSupport.OTHER_PHONE);
        // Signed in as the other member, who binds a second toy into the shared family.
        final MsgEntity.Toy second = toy("DISP62B");
        waitForNotice(R.string.add_group_success);
        MsgEntity.Messages.GroupMemberNoticeResult entered = waitForEvent(MsgEntity.Messages.GroupMemberNoticeResult.class);
        // memberType 1 marks a toy member here and in the left event below, as the casts of
        // message to the toy member types show.
        assertEquals(1, entered.memberType);
        assertEquals(second.toyId, ((MsgEntity.Messages.ToyMemberAction) entered.message).member.toyId);

        // the other member changes its theme and sends it a song: each is passed on as it came
        app.server.seed(JsonParser.parseString("{\"theme\":[{\"theme_id\":7,\"name\":\"Sea\"}]}").getAsJsonObject());
        AtomicReference<Object> themed = new AtomicReference<>();
        // The test uses this call with 7 to change the second toy's theme. Its reply must be
        // "suc", and the ThemeInfo event must carry id 7.
        ToyApi.ItemApi.listToyByCategory(second.toyId, 7, ChatTabSupport.adapter(themed));
        assertEquals("suc", ChatTabSupport.await(themed));
        assertEquals(7L, waitForEvent(PushInfoEventType.ThemeInfo.class).themeId);
        AtomicReference<Object> sent = new AtomicReference<>();
        // Sends media 4321 to the second toy; the MediaInfo event must carry the same id.
        ToyApi.ItemApi.pushToy(second.toyId, 0L, 4321L, done(sent));
        assertEquals("ok", ChatTabSupport.await(sent));
        assertEquals(4321L, waitForEvent(PushInfoEventType.MediaInfo.class).mediaId);

        // the toy reports its volume: the state push names the toy, the key and the value
        app.server.toyReport(second.toyId, "volume", JsonParser.parseString("{\"volume\":6}"));
        MsgEntity.Messages.ToyDataMessage data = waitForEvent(PushInfoEventType.ToyStateEvent.class).payload;
        assertEquals(second.toyId, data.toyId);
        assertEquals("volume", data.key);
        assertEquals(6, data.value.get("volume").getAsInt());

        // the other member unbinds it: a member left, the toy
        AtomicReference<Object> removed = new AtomicReference<>();
        // The unbind step: the call is awaited only so that it has finished, and its value is not
        // checked.
        ToyApi.ItemApi.getItemDetail(second.toyId, ChatTabSupport.adapter(removed));
        ChatTabSupport.await(removed);
        waitForNotice(R.string.quit_group_success);
        MsgEntity.Messages.GroupMemberResult left = waitForEvent(MsgEntity.Messages.GroupMemberResult.class);
        assertEquals(1, left.memberType);
        assertEquals(second.toyId, ((MsgEntity.Messages.ToyMemberMessage) left.message).member.toyId);

        // the phone's user sends a greeting and the other member likes it
        app.signIn(ChatTabSupport.PHONE);
        AtomicReference<Object> greeted = new AtomicReference<>();
        // The 2 passed here matches the type that the other member lists by below, so the greeting
        // shows up there.
        ToyApi.InboxApi.markInbox("http://files.example/hi-2s.mp3", 2, ChatTabSupport.adapter(greeted));
        ChatTabSupport.await(greeted);
        app.signIn(ChatTabSupport.OTHER_PHONE);
        AtomicReference<Object> got = new AtomicReference<>();
        ToyApi.InboxApi.listInboxByType(2, 1, 10, ChatTabSupport.adapter(got));
        // The greeting's id is taken from the first item listed.
        long greetingId = ((FavoriteMailLister.FavoriteMailListResponse) ChatTabSupport.await(got)).items.get(0).greetingId;
        AtomicReference<Object> liked = new AtomicReference<>();
        // The like step; the phone must then get the liked notice.
        ToyApi.InboxApi.deleteInboxItem(greetingId, 1, ChatTabSupport.adapter(liked));
        ChatTabSupport.await(liked);
        waitForNotice(R.string.greeting_be_liked);
    }

    @Test
    public void whatAnotherFamilysToyDoesReachesThePhone() throws Exception {
        app.register(THIRD_PHONE);
        // The third account signs in, so its toy binds into a family of its own.
        app.signIn(THIRD_PHONE);
        MsgEntity.Toy theirs = toy("DISP62C");

        // their toy puts the phone's toy on its contact list: a request to talk privately
        AtomicReference<Object> added = new AtomicReference<>();
        // The last argument is 1 for the request and 2 for adding back, each followed by its own
        // notice below.
        ToyApi.TagApi.addTags(theirs.toyId, myToy.toyId, 1, ChatTabSupport.adapter(added));
        ChatTabSupport.await(added);
        waitForNotice(R.string.toy_add_private_req);

        // the other member of the phone's family adds theirs back: the two toys are friends now
        app.signIn(ChatTabSupport.OTHER_PHONE);
        AtomicReference<Object> addedBack = new AtomicReference<>();
        ToyApi.TagApi.addTags(myToy.toyId, theirs.toyId, 2, ChatTabSupport.adapter(addedBack));
        ChatTabSupport.await(addedBack);
        waitForNotice(R.string.add_private_toy_success);

        // the phone's toy asks theirs to be playmates; they agree, then their toy leaves its playmates
        app.signIn(ChatTabSupport.PHONE);
        final AtomicReference<Object> applied = new AtomicReference<>();
        // The apply step. Its callback stores the apply id on success or the error message on
        // failure, so a failed call makes the cast to Long below throw.
        ToyApi.ZoneApi.getZoneVisitors(myToy.toyId, theirs.toyId, new ProgressCallback<Long>() {
            @Override
            public void onSuccess(Long id) {
                applied.set(id);
            }

            @Override
            public void onFailure(int code, String message) {
                applied.set(message);
            }
        });
        long applyId = (Long) ChatTabSupport.await(applied);
        app.signIn(THIRD_PHONE);
        AtomicReference<Object> agreed = new AtomicReference<>();
        // The third account agrees to the application by its id. The phone gets a PushContent
        // typed chum_reply with content agree.
        ToyApi.ZoneApi.setZoneVisibility(applyId, true, 0L, done(agreed));
        assertEquals("ok", ChatTabSupport.await(agreed));
        PushInfoEventType.PushContent reply = waitForEvent(PushInfoEventType.PushContent.class);
        assertEquals("chum_reply", reply.messageType);
        assertEquals("agree", reply.msgContent);
        assertEquals(applyId, reply.applyId);

        // Cleared so that the next waitForEvent cannot pick up an older PushContent still in the
        // list.
        events.clear();
        AtomicReference<Object> quit = new AtomicReference<>();
        ToyApi.ZoneApi.quitZone(theirs.toyId, done(quit));
        assertEquals("ok", ChatTabSupport.await(quit));
        PushInfoEventType.PushContent gone = waitForEvent(PushInfoEventType.PushContent.class);
        assertEquals("chum_quit", gone.messageType);
        assertEquals(myToy.toyId, gone.toyId);
        // toyId names the phone's toy and targetId names the toy that left.
        assertEquals(theirs.toyId, gone.targetId);
    }

    @Test
    public void theToyOnItsNewWifiClosesTheSetupScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // AtyMain is created and resumed for the length of this test and destroyed at its end.
        ActivityController<AtyMain> main = Robolectric.buildActivity(AtyMain.class).setup();

        // the toy's settings: a new Wi-Fi for the bound toy (as from its settings screen)
        final FragToyConfigStep3 step3 = ChatTabSupport.open(FragToyConfigStep3.class, FragToyConfigStep3
                .buildArguments("NewNet", "pw654321", FragToyConfigStep2.ActionType.UPDATE_CONFIG));
        String settings = settings();
        // These settings must carry the user's id followed by c, where the new binding in
        // ToyWifiBindTest carried B.
        assertTrue(settings, settings.contains("," + UserSession.getUserId() + ",c,"));

        // the toy comes online on it: the screen says so and closes
        app.server.toyReconfigured(myToy.toyId, settings);
        ChatTabSupport.waitFor(() -> step3.getActivity().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ConfigurationSuccessful), ChatTabSupport.toast());
        main.destroy();
    }

    /** The settings the setup screen made for the toy (it logs them as it builds them). */
    private static String settings() {
        // Only the first configInfo= entry is used. If there is none, an AssertionError fails the
        // test at once instead of letting a wait run out.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dev")) {
            if (item.msg.startsWith("configInfo=")) {
                return item.msg.substring("configInfo=".length());
            }
        }
        throw new AssertionError("no settings made");
    }

    /** The signed-in user binds the toy with this code into the user's family (toyFind). */
    private static MsgEntity.Toy toy(String bindCode) throws Exception {
        AtomicReference<Object> found = new AtomicReference<>();
        ToyApi.ItemApi.getToyByCode(bindCode, ChatTabSupport.adapter(found));
        // The awaited value is cast to a toy, so a failure value would throw here.
        return (MsgEntity.Toy) ChatTabSupport.await(found);
    }

    private static void waitForNotice(int text) throws Exception {
        final String expected = RuntimeEnvironment.getApplication().getString(text);
        final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under the id R.string.app_name. A newer notice under the
        // same id replaces the older one, so only the latest ticker text can match.
        ChatTabSupport.waitFor(() -> shadowOf(nm).getNotification(R.string.app_name) != null
                && expected.equals(String.valueOf(shadowOf(nm).getNotification(R.string.app_name).tickerText)));
    }

    private <T> T waitForEvent(final Class<T> type) throws Exception {
        ChatTabSupport.waitFor(() -> events.stream().anyMatch(type::isInstance));
        // Looks up the first instance of the type again after the wait and removes it, so the next
        // call for the same type needs a new event.
        Object e = events.stream().filter(type::isInstance).findFirst().get();
        events.remove(e);
        return type.cast(e);
    }

    private static Done done(AtomicReference<Object> result) {
        return new Done(result);
    }

    /** Both kinds of no-result callback, keeping "ok" or the error. */
    private static final class Done implements AsyncCallback, AsyncTaskCallback {
        /**
         * Receives "ok" on success and a text starting "failed" with the code on failure, so an
         * assertEquals against "ok" prints the failure it got.
         */
        private final AtomicReference<Object> result;

        Done(AtomicReference<Object> result) {
            this.result = result;
        }

        @Override
        public void onSuccess() {
            result.set("ok");
        }

        @Override
        public void onFailure(int code, String message) {
            // The message is kept along with the code so that a failed assertion shows both.
            result.set("failed " + code + " " + message);
        }

        @Override
        public void onFailure(ErrorObject error) {
            result.set("failed " + error.code);
        }
    }
}
