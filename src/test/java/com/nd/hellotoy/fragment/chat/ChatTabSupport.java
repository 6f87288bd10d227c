package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.nd.httpcloud.HttpCloudSdk;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.user.LoginRequest;
import cn.nd.httpcloud.utils.CloudUtils;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.misc.LoginApi;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;
import com.nd.toy.api.misc.PhoneActionApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import toycloud.ToyCloudServer;

/**
 * Shared by the group-chat tab's tests (issue 13): the stand-in server, users registered and logged
 * in through the app's own requests and kept as the login screen keeps them, a screen opened in
 * AtyFragmentContainer as startFragment opens it, and waiting for replies.
 */
public final class ChatTabSupport {

    public static final String PHONE = "13800000013";
    public static final String OTHER_PHONE = "13800000031";
    private static final String PASSWORD = CloudUtils.md5("secret1");

    public ToyCloudServer server;

    /** Starts the server, registers the user and logs in. */
    public static ChatTabSupport start() throws Exception {
        ChatTabSupport s = new ChatTabSupport();
        s.server = ToyCloudServer.start();
        HttpCloudSdk.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        pointAt(s.server.getBaseUrl());
        s.register(PHONE);
        s.logIn(PHONE);
        return s;
    }

    /** Points the app at a server, as its server setting does (LoginTokenCallback hands it on). */
    public static void pointAt(String url) {
        ToyConfig.setServer(url);
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
    }

    public static void stop() {
        PushMsgClientSocket.getInstance().disconnect();
        ToyCloudServer.stop();
    }

    /** Registers a phone account through the SMS code, as the register screen does. */
    public long register(String phone) throws Exception {
        AtomicReference<Object> sent = new AtomicReference<>();
        new PhoneActionApi().sendAction(phone, null, "toy", adapter(sent));
        assertEquals("suc", await(sent));
        AtomicReference<Object> registered = new AtomicReference<>();
        new LoginApi().login(phone, server.smsCode(phone), PASSWORD, "", adapter(registered));
        return (Long) await(registered);
    }

    /** Logs the phone's user in and keeps the user and the group as the login screen does. */
    public MsgEntity.User logIn(String phone) throws Exception {
        signIn(phone);
        AtomicReference<Object> user = new AtomicReference<>();
        ToyApi.UserApi.getUser(0L, adapter(user));
        MsgEntity.User me = (MsgEntity.User) await(user);
        UserSession.saveUser(me);
        refreshGroup();
        return me;
    }

    /** Connects the push socket for the logged-in user, as the login screen does (LoginSocketCallback). */
    public void connectPush() throws Exception {
        AtomicReference<Object> url = new AtomicReference<>();
        ToyApi.UserApi.getToken(adapter(url));
        PushMsgClientSocket.getInstance().connect((String) await(url));
        waitFor(() -> PushMsgClientSocket.getInstance().isConnected());
    }

    /**
     * The member joins the owner's family: the member asks (groupApplyJoin), the owner agrees to the
     * request from the owner's request log (groupProcessApply). Ends logged in as the owner.
     */
    public void addMember(String ownerPhone, String memberPhone, long groupId) throws Exception {
        askToJoin(memberPhone, groupId);
        signIn(ownerPhone);
        final AtomicReference<MessageHistory.MessageHistoryResponse> log = new AtomicReference<>();
        new MessageHistory().fetchHistory(1, 1, 10, new MessageHistory.MessageHistoryListener() {
            @Override
            public void onSuccess(MessageHistory.MessageHistoryResponse response) {
                log.set(response);
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
        MessageEntity request = await(log).messages.get(0);
        AtomicReference<Object> agreed = new AtomicReference<>();
        ToyApi.AlbumApi.uploadAlbumPhoto(request.msgObj.get("apply_id").getAsString(), 1, request.msgId, adapter(agreed));
        await(agreed);
    }

    /** The phone's user asks to join the group, as the group search screen does (groupApplyJoin). */
    public void askToJoin(String phone, long groupId) throws Exception {
        signIn(phone);
        AtomicReference<Object> asked = new AtomicReference<>();
        ToyApi.AlbumApi.setAlbumName(groupId, "let me in", adapter(asked));
        await(asked);
    }

    /** Signs the phone's user in at the server only (the session kept on the phone stays as it is). */
    public void signIn(String phone) throws Exception {
        final AtomicReference<Object> login = new AtomicReference<>();
        new LoginRequest().login(ToyConfig.getAppHost(), phone, PASSWORD, new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(LoginRequest.LoginResponse response) {
                login.set(response);
            }

            @Override
            public void onError(ErrorObject error) {
                login.set(error.code);
            }
        });
        assertTrue(await(login) instanceof LoginRequest.LoginResponse);
    }

    /** The toy with this bind code joins the user's family (its group is made if the user has none). */
    public MsgEntity.Toy bindToy(String bindCode) throws Exception {
        AtomicReference<Object> found = new AtomicReference<>();
        ToyApi.ItemApi.getToyByCode(bindCode, adapter(found));
        MsgEntity.Toy t = (MsgEntity.Toy) await(found);
        refreshGroup();
        UserSession.setCurrentToyId(t.toyId);
        return t;
    }

    /** Reads the family group again, as the screens do after a change (groupDetail). */
    public MsgEntity.GroupDetial refreshGroup() throws Exception {
        AtomicReference<Object> group = new AtomicReference<>();
        ToyApi.AlbumApi.listAlbumCategories(adapter(group));
        Object g = await(group);
        MsgEntity.GroupDetial detail = g instanceof MsgEntity.GroupDetial ? (MsgEntity.GroupDetial) g : null;
        UserSession.saveGroupDetail(detail);
        return detail;
    }

    /** Opens the screen as BaseFragment.startFragment does: AtyFragmentContainer with its class name. */
    public static <T extends Fragment> T open(Class<T> screen, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtyFragmentContainer.class);
        Bundle extras = args == null ? new Bundle() : args;
        extras.putString(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME, screen.getName());
        intent.putExtras(extras);
        ActivityController<AtyFragmentContainer> c = Robolectric.buildActivity(AtyFragmentContainer.class, intent);
        c.setup();
        idle();
        AtyFragmentContainer aty = c.get();
        return screen.cast(aty.getSupportFragmentManager().findFragmentById(aty.getContainerId()));
    }

    /** Runs the main looper for a moment. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper, where replies are delivered, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // counted in steps: the sandbox's clock stands still while the looper is paused
        for (int step = 0; step < 1000; step++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    public static <T> T await(final AtomicReference<T> result) throws Exception {
        waitFor(() -> result.get() != null);
        assertNotNull(result.get());
        return result.get();
    }

    public static <T> ResultAdapter<T> adapter(final AtomicReference<Object> result) {
        return new ResultAdapter<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value == null ? "null" : value);
            }

            @Override
            public void onErrorCode(int code) {
                result.set(code);
            }

            @Override
            public void onFailure(int code) {
                result.set(code);
            }
        };
    }
}
