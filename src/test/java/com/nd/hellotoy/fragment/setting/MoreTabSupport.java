package com.nd.hellotoy.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.nd.httpcloud.HttpCloudSdk;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.user.LoginRequest;
import cn.nd.httpcloud.utils.CloudUtils;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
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
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import toycloud.ToyCloudServer;

/**
 * Shared by the More tab's and the background jobs' tests (issue 16): the stand-in server, a user
 * registered and logged in through the app's own requests and kept as the login screen keeps it,
 * a screen opened in AtyFragmentContainer as startFragment opens it, and waiting for replies.
 */
public final class MoreTabSupport {

    public static final String PHONE = "13800000016";

    public ToyCloudServer server;
    public MsgEntity.User user;

    /** Starts the server and logs a new user in. */
    public static MoreTabSupport start() throws Exception {
        MoreTabSupport s = new MoreTabSupport();
        s.server = ToyCloudServer.start();
        ToyConfig.setServer(s.server.getBaseUrl());
        HttpCloudSdk.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
        s.logIn(PHONE);
        return s;
    }

    public static void stop() {
        ToyCloudServer.stop();
    }

    /** Registers this phone and logs it in; it becomes the app's user. */
    public void logIn(String phone) throws Exception {
        String password = CloudUtils.md5("secret1");
        AtomicReference<Object> sent = new AtomicReference<>();
        new PhoneActionApi().sendAction(phone, null, "toy", adapter(sent));
        assertEquals("suc", await(sent));
        AtomicReference<Object> registered = new AtomicReference<>();
        new LoginApi().login(phone, server.smsCode(phone), password, "", adapter(registered));
        await(registered);

        final AtomicReference<Object> login = new AtomicReference<>();
        new LoginRequest().login(ToyConfig.getAppHost(), phone, password, new LoginRequest.LoginCallback() {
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
        // as FragLogin's callbacks keep the user
        user = readUser();
        UserSession.saveUser(user);
    }

    /** The logged-in user as the server has it now (UserApi.getUser). */
    public MsgEntity.User readUser() throws Exception {
        AtomicReference<Object> u = new AtomicReference<>();
        ToyApi.UserApi.getUser(0L, adapter(u));
        return (MsgEntity.User) await(u);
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

    /**
     * A user's tap, past the app's guards against rapid repeat taps (up to 1 s): the
     * paused test clock is moved on to the wall clock, so a tap comes later than any tap before it,
     * in this test or an earlier one.
     */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(1100);
        long wall = Instant.now().toEpochMilli();
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(1100, wall - System.currentTimeMillis())));
        v.performClick();
        idle();
    }

    /** The text of the last toast; the app's toasts show it in their own view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && t.getView() != null) {
            TextView v = t.getView().findViewById(R.id.textView);
            text = v == null ? null : v.getText().toString();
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
        // counted, as the test clock stands still while the looper is paused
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
