package com.nd.hellotoy.fragment.toy;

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
 * Shared by the toy tab's tests (issue 12): the stand-in server, a user registered and logged in
 * through the app's own requests and kept as the login screen keeps it, a toy joined by its bind
 * code, a screen opened in AtyFragmentContainer as startFragment opens it, and waiting for replies.
 */
final class ToyTabSupport {

    static final String PHONE = "13800000012";

    ToyCloudServer server;
    MsgEntity.Toy toy;

    /** Starts the server and logs a new user in; with a bind code, also joins that toy. */
    static ToyTabSupport start(String bindCode) throws Exception {
        ToyTabSupport s = new ToyTabSupport();
        s.server = ToyCloudServer.start();
        ToyConfig.setServer(s.server.getBaseUrl());
        HttpCloudSdk.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
        s.logIn();
        if (bindCode != null) {
            s.toy = s.bind(bindCode);
        }
        return s;
    }

    static void stop() {
        ToyCloudServer.stop();
    }

    private void logIn() throws Exception {
        String password = CloudUtils.md5("secret1");
        AtomicReference<Object> sent = new AtomicReference<>();
        new PhoneActionApi().sendAction(PHONE, null, "toy", adapter(sent));
        assertEquals("suc", await(sent));
        AtomicReference<Object> registered = new AtomicReference<>();
        new LoginApi().login(PHONE, server.smsCode(PHONE), password, "", adapter(registered));
        await(registered);

        final AtomicReference<Object> login = new AtomicReference<>();
        new LoginRequest().login(ToyConfig.getAppHost(), PHONE, password, new LoginRequest.LoginCallback() {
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
        // as FragLogin's callbacks keep the user and the group
        AtomicReference<Object> user = new AtomicReference<>();
        ToyApi.UserApi.getUser(0L, adapter(user));
        UserSession.saveUser((MsgEntity.User) await(user));
        refreshGroup();
    }

    /** The toy with this bind code joins the user's family; it becomes the current toy. */
    MsgEntity.Toy bind(String bindCode) throws Exception {
        AtomicReference<Object> found = new AtomicReference<>();
        ToyApi.ItemApi.getToyByCode(bindCode, adapter(found));
        MsgEntity.Toy t = (MsgEntity.Toy) await(found);
        refreshGroup();
        UserSession.setCurrentToyId(t.toyId);
        return t;
    }

    /** Reads the family group again, as the screens do after a change (groupDetail). */
    MsgEntity.GroupDetial refreshGroup() throws Exception {
        AtomicReference<Object> group = new AtomicReference<>();
        ToyApi.AlbumApi.listAlbumCategories(adapter(group));
        Object g = await(group);
        MsgEntity.GroupDetial detail = g instanceof MsgEntity.GroupDetial ? (MsgEntity.GroupDetial) g : null;
        UserSession.saveGroupDetail(detail);
        return detail;
    }

    /** Opens the screen as BaseFragment.startFragment does: AtyFragmentContainer with its class name. */
    static <T extends Fragment> T open(Class<T> screen, Bundle args) {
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

    /** Opens the screen that the given screen has just started (startFragment), as the system would. */
    static <T extends Fragment> T openNext(Fragment from, Class<T> expected) {
        Intent next = org.robolectric.Shadows.shadowOf(from.getActivity()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        ActivityController<AtyFragmentContainer> c = Robolectric.buildActivity(AtyFragmentContainer.class, next);
        c.setup();
        idle();
        AtyFragmentContainer aty = c.get();
        return expected.cast(aty.getSupportFragmentManager().findFragmentById(aty.getContainerId()));
    }

    /** Runs the main looper for a moment. */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper, where replies are delivered, until the condition holds (10 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // the sandbox's clock stands still while the looper is paused: count the real waits instead
        for (int i = 0; i < 1000; i++) {
            later(10);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets the given time pass on the main looper (delayed clicks, delayed returns). */
    static void later(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The text of the last toast, plain or the app's own (ToastUtils.CustomToast). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && t.getView() != null) {
            android.widget.TextView v = t.getView().findViewById(com.nd.famlink.R.id.textView);
            text = v == null ? null : v.getText().toString();
        }
        return text;
    }

    static <T> T await(final AtomicReference<T> result) throws Exception {
        waitFor(() -> result.get() != null);
        assertNotNull(result.get());
        return result.get();
    }

    static <T> ResultAdapter<T> adapter(final AtomicReference<Object> result) {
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
