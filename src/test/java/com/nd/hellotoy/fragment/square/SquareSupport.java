package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.nd.httpcloud.HttpCloudSdk;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.user.LoginRequest;
import cn.nd.httpcloud.utils.CloudUtils;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.google.gson.JsonParser;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.misc.LoginApi;
import com.nd.toy.api.misc.PhoneActionApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import toycloud.ToyCloudServer;

/**
 * Shared by the music square's tests (issue 15): the stand-in server with the operator's content
 * seeded, a user registered and logged in through the app's own requests and kept as the login
 * screen keeps it, a toy joined by its bind code, screens opened in AtyFragmentContainer as
 * startFragment opens them, and waiting for replies.
 */
public final class SquareSupport {

    static final String PHONE = "13800000015";

    public ToyCloudServer server;
    public MsgEntity.Toy toy;

    /** Starts the server, seeds it with the given content (JSON, may be null) and logs a user in with a toy. */
    public static SquareSupport start(String seed, String bindCode) throws Exception {
        SquareSupport s = new SquareSupport();
        s.server = ToyCloudServer.start();
        if (seed != null) {
            s.server.seed(JsonParser.parseString(seed).getAsJsonObject());
        }
        ToyConfig.setServer(s.server.getBaseUrl());
        HttpCloudSdk.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
        s.logIn();
        if (bindCode != null) {
            s.toy = s.bind(bindCode);
        }
        return s;
    }

    public static void stop() {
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
        // as FragLogin's callbacks keep the user
        AtomicReference<Object> user = new AtomicReference<>();
        ToyApi.UserApi.getUser(0L, adapter(user));
        UserSession.saveUser((MsgEntity.User) await(user));
    }

    /** The toy with this bind code joins the user's family and becomes the current toy. */
    private MsgEntity.Toy bind(String bindCode) throws Exception {
        AtomicReference<Object> found = new AtomicReference<>();
        ToyApi.ItemApi.getToyByCode(bindCode, adapter(found));
        MsgEntity.Toy t = (MsgEntity.Toy) await(found);
        AtomicReference<Object> group = new AtomicReference<>();
        ToyApi.AlbumApi.listAlbumCategories(adapter(group));
        Object g = await(group);
        UserSession.saveGroupDetail(g instanceof MsgEntity.GroupDetial ? (MsgEntity.GroupDetial) g : null);
        UserSession.setCurrentToyId(t.toyId);
        return t;
    }

    /** Opens the screen as BaseFragment.startFragment does: AtyFragmentContainer with its class name. */
    public static <T extends Fragment> T open(Class<T> screen, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtyFragmentContainer.class);
        Bundle extras = args == null ? new Bundle() : args;
        extras.putString(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME, screen.getName());
        intent.putExtras(extras);
        return start(intent, screen);
    }

    /** Opens the screen that the given screen has just started (startFragment), as the system would. */
    public static <T extends Fragment> T openNext(Fragment from, Class<T> expected) {
        Intent next = Shadows.shadowOf(from.getActivity()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        return start(next, expected);
    }

    private static <T extends Fragment> T start(Intent intent, Class<T> screen) {
        ActivityController<AtyFragmentContainer> c = Robolectric.buildActivity(AtyFragmentContainer.class, intent);
        c.setup();
        idle();
        AtyFragmentContainer aty = c.get();
        return screen.cast(aty.getSupportFragmentManager().findFragmentById(aty.getContainerId()));
    }

    /** The text of the latest toast, whether a plain one or the app's own (CustomToast's text view). */
    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast t = ShadowToast.getLatestToast();
        if (text != null || t == null) {
            return text;
        }
        if (t.getView() instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) t.getView();
            for (int i = 0; i < v.getChildCount() && text == null; i++) {
                if (v.getChildAt(i) instanceof TextView) {
                    text = ((TextView) v.getChildAt(i)).getText().toString();
                }
            }
        } else if (t.getView() instanceof TextView) {
            text = ((TextView) t.getView()).getText().toString();
        }
        return text;
    }

    /** Runs the main looper for a moment. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Runs the main looper, where replies are delivered, until the condition holds (10 s at most).
     * Its clock moves on with each turn, so delayed posts (the title bar's delayed clicks) run too.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    public static <T> T await(final AtomicReference<T> result) throws Exception {
        waitFor(() -> result.get() != null);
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
