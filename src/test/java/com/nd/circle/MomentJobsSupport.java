package com.nd.circle;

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
import com.nd.toy.api.misc.PhoneActionApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import toycloud.ToyCloudServer;

/**
 * Shared by the moments, greetings and toy-friend tests (issue 14): the stand-in server, users
 * registered and logged in through the app's own requests and kept as the login screen keeps them,
 * toys joined by their bind code, a screen opened in AtyFragmentContainer as startFragment opens
 * it, and waiting for replies.
 */
public final class MomentJobsSupport {

    private static final String PASSWORD = CloudUtils.md5("secret1");

    public ToyCloudServer server;

    public static MomentJobsSupport start() throws Exception {
        MomentJobsSupport s = new MomentJobsSupport();
        s.server = ToyCloudServer.start();
        ToyConfig.setServer(s.server.getBaseUrl());
        HttpCloudSdk.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
        return s;
    }

    public static void stop() {
        PushMsgClientSocket.getInstance().disconnect();
        ToyCloudServer.stop();
    }

    /** Connects the push socket for the logged-in user, as the login screen does. */
    public static void connectPush() throws Exception {
        AtomicReference<Object> url = new AtomicReference<>();
        ToyApi.UserApi.getToken(adapter(url));
        PushMsgClientSocket.getInstance().connect((String) await(url));
        waitFor(() -> PushMsgClientSocket.getInstance().isConnected());
    }

    /**
     * Registers the phone (through the SMS code) and logs it in, keeping the user as the login
     * screen does; with a bind code its family joins that toy, which becomes the current toy.
     */
    public MsgEntity.User user(String phone, String bindCode) throws Exception {
        AtomicReference<Object> sent = new AtomicReference<>();
        new PhoneActionApi().sendAction(phone, null, "toy", adapter(sent));
        assertEquals("suc", await(sent));
        AtomicReference<Object> registered = new AtomicReference<>();
        new LoginApi().login(phone, server.smsCode(phone), PASSWORD, "", adapter(registered));
        await(registered);
        MsgEntity.User me = logIn(phone);
        if (bindCode != null) {
            AtomicReference<Object> found = new AtomicReference<>();
            ToyApi.ItemApi.getToyByCode(bindCode, adapter(found));
            UserSession.setCurrentToyId(((MsgEntity.Toy) await(found)).toyId);
            refreshGroup();
        }
        return me;
    }

    /**
     * The phone's user (registered, no toy) asks to join the owner's family and the owner agrees,
     * through the app's own requests (groupApplyJoin, groupQueryApply, groupProcessApply).
     */
    public void joinFamily(String phone, String ownerPhone) throws Exception {
        logIn(ownerPhone);
        long groupId = UserSession.getGroupDetail().groupId;
        logIn(phone);
        AtomicReference<Object> applied = new AtomicReference<>();
        ToyApi.AlbumApi.setAlbumName(groupId, "hello", adapter(applied));
        await(applied);
        logIn(ownerPhone);
        AtomicReference<Object> applications = new AtomicReference<>();
        ToyApi.AlbumApi.listAlbums(adapter(applications));
        @SuppressWarnings("unchecked")
        java.util.List<MsgEntity.ApplyInfo> list = (java.util.List<MsgEntity.ApplyInfo>) await(applications);
        AtomicReference<Object> agreed = new AtomicReference<>();
        ToyApi.AlbumApi.uploadAlbumPhoto(list.get(0).applyId, 1, 0L, adapter(agreed));
        await(agreed);
        logIn(phone);
    }

    /** Logs the phone's user in and keeps the user and the group as the login screen does. */
    public MsgEntity.User logIn(String phone) throws Exception {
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
        AtomicReference<Object> user = new AtomicReference<>();
        ToyApi.UserApi.getUser(0L, adapter(user));
        MsgEntity.User me = (MsgEntity.User) await(user);
        UserSession.saveUser(me);
        MsgEntity.GroupDetial group = refreshGroup();
        if (group != null && group.toyList != null && !group.toyList.isEmpty()) {
            UserSession.setCurrentToyId(group.toyList.get(0).toyId);
        }
        return me;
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

    /** The text of the latest toast, a plain one or the app's own (ToastUtils.CustomToast). */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() instanceof android.view.ViewGroup) {
            android.view.ViewGroup v = (android.view.ViewGroup) toast.getView();
            for (int i = 0; i < v.getChildCount() && text == null; i++) {
                if (v.getChildAt(i) instanceof android.widget.TextView) {
                    text = ((android.widget.TextView) v.getChildAt(i)).getText().toString();
                }
            }
        } else if (text == null && toast.getView() instanceof android.widget.TextView) {
            text = ((android.widget.TextView) toast.getView()).getText().toString();
        }
        return text;
    }

    /** Runs the main looper for a moment. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper, where replies are delivered, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // counted rather than timed: the sandbox's clock stands still while the looper is paused
        for (int i = 0; i < 1000; i++) {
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
