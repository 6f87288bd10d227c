/*
 * Test helpers shared by the account tests and, through the classes that extend this one, by the
 * other jobs' supports. Static state ties them together. server holds the running ToyCloudServer,
 * screens lists every controller opened through the private open so stop can take them down newest
 * first, and last remembers the intent nextIntent returned so repeated starts are passed over.
 * Requests go through the app's own API classes with callbacks that store their reply in an
 * AtomicReference. await polls that reference with waitFor, the bounded loop that turns the main
 * looper. startServer or startCloud must come first and stop after the test.
 */
package com.nd.hellotoy.aty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.nd.httpcloud.HttpCloudSdk;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.user.LoginRequest;
import cn.nd.httpcloud.utils.CloudUtils;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.misc.LoginApi;
import com.nd.toy.api.misc.PhoneActionApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import toycloud.ToyCloudServer;

/**
 * Shared by the account jobs' tests: the stand-in server, the app launched from its launcher,
 * following the screens it starts, typing and clicking, reading what shows, and waiting for replies.
 * The other jobs' test supports extend it for the server, the logins and the waiting.
 */
public class AccountSupport {

    /** The password of the accounts the other jobs' tests make, as the app sends it. */
    protected static final String PASSWORD = CloudUtils.md5("secret1");

    /**
     * Set by startServer and startCloud; the request helpers read it for SMS codes and push state,
     * so they need one of those called first.
     */
    public static ToyCloudServer server;
    /**
     * Each controller opened through the private open is added here and only stop clears it; the
     * controllers openContainer builds are not added, so stop leaves them as they are.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The intent nextIntent answered last, compared with each new start to pass over repeats; stop
     * resets it to null.
     */
    private static Intent last;

    /** Starts the stand-in server and points the app at it, with nobody logged in. */
    static ToyCloudServer startServer() throws Exception {
        // The session is cleared before the server starts, so the app begins with nobody logged
        // in.
        UserSession.clearSession();
        server = ToyCloudServer.start();
        ToyConfig.setServer(server.getBaseUrl());
        // famlink.wx.api gets the same base URL, so WeChat requests go to this server too.
        System.setProperty("famlink.wx.api", server.getBaseUrl());
        return server;
    }

    /** Starts the stand-in server and points the app and its cloud SDK at it. */
    public static ToyCloudServer startCloud() throws Exception {
        server = ToyCloudServer.start();
        // The SDK is initialized before pointAt, which then sets its server URL.
        HttpCloudSdk.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        pointAt(server.getBaseUrl());
        return server;
    }

    /** Points the app and WeChat at a server, as their settings do (LoginTokenCallback hands it on). */
    public static void pointAt(String url) {
        ToyConfig.setServer(url);
        System.setProperty("famlink.wx.api", url);
        // The SDK gets ToyConfig.serverBaseUrl as it stands after setServer, not url itself.
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
    }

    /** Closes the screens the test opened, newest first, and stops the server. */
    public static void stop() {
        // Newest first, so a screen is taken down before the one that started it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                // A screen that already finished can throw on these lifecycle calls; catching it
                // lets the remaining screens and the server still stop.
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        screens.clear();
        last = null;
        ToyCloudServer.stop();
    }

    private static <A extends Activity> A open(ActivityController<A> c) {
        // The controller is recorded before setup, so stop can reach it even if setup throws.
        screens.add(c);
        A a = c.setup().get();
        // idle runs five turns of the main looper, so work posted during creation runs before the
        // activity is returned.
        idle();
        return a;
    }

    /** A phone account made through the app's own requests (SMS code, phone registration). */
    static void register(String phone, String password) throws Exception {
        // The code must be sent first: registerWithCode asks the server for the SMS code it issued
        // to this phone.
        sendCode(phone);
        // register hashes the plain password with md5; registerPhone passes PASSWORD, which is
        // already hashed.
        registerWithCode(phone, CloudUtils.md5(password));
    }

    /** Registers the phone with PASSWORD through the SMS code, as the register screen does; returns the reply. */
    public static Object registerPhone(String phone) throws Exception {
        // The code request's reply must be the string suc before registration goes on.
        assertEquals("suc", sendCode(phone));
        return registerWithCode(phone, PASSWORD);
    }

    private static Object sendCode(String phone) throws Exception {
        AtomicReference<Object> sent = new AtomicReference<>();
        // adapter stores the reply: the value, the text null for a null value, or the int error
        // code.
        new PhoneActionApi().sendAction(phone, null, "toy", adapter(sent));
        return await(sent);
    }

    private static Object registerWithCode(String phone, String md5Password) throws Exception {
        AtomicReference<Object> registered = new AtomicReference<>();
        // The SMS code is read from the server, so no phone has to receive it.
        new LoginApi().login(phone, server.smsCode(phone), md5Password, "", adapter(registered));
        return await(registered);
    }

    /** Logs the account in through the app's login request and keeps the user as the login screen does. */
    static MsgEntity.User logIn(String phone, String password) throws Exception {
        // md5 of the plain password, the form PASSWORD already has.
        loginRequest(phone, CloudUtils.md5(password));
        return keepUser();
    }

    /** Signs the phone's user (PASSWORD) in at the server only (the session kept on the phone stays as it is). */
    public static void signIn(String phone) throws Exception {
        // Only the reply's type is checked; nothing goes to UserSession, unlike logIn.
        assertTrue(loginRequest(phone, PASSWORD) instanceof LoginRequest.LoginResponse);
    }

    private static Object loginRequest(String phone, String md5Password) throws Exception {
        final AtomicReference<Object> login = new AtomicReference<>();
        // The callback stores the LoginResponse on success or the int error code on error, so
        // await returns either and callers tell them apart by type.
        new LoginRequest().login(ToyConfig.getAppHost(), phone, md5Password, new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(LoginRequest.LoginResponse response) {
                login.set(response);
            }

            @Override
            public void onError(ErrorObject error) {
                login.set(error.code);
            }
        });
        return await(login);
    }

    /** Reads the logged-in user and keeps it as the login screen does (FragLogin's callbacks). */
    public static MsgEntity.User keepUser() throws Exception {
        // The user is read from the server after login and only then saved, so the session matches
        // the server's record.
        MsgEntity.User u = readUser();
        UserSession.saveUser(u);
        return u;
    }

    /** The logged-in user as the server has it now (UserApi.getUser). */
    public static MsgEntity.User readUser() throws Exception {
        AtomicReference<Object> user = new AtomicReference<>();
        // An int error code from the adapter, or the text null, makes the cast throw
        // ClassCastException rather than return null.
        ToyApi.UserApi.getUser(0L, adapter(user));
        return (MsgEntity.User) await(user);
    }

    /** Reads the family group again, as the screens do after a change (groupDetail). */
    public static MsgEntity.GroupDetial refreshGroup() throws Exception {
        AtomicReference<Object> group = new AtomicReference<>();
        ToyApi.AlbumApi.listAlbumCategories(adapter(group));
        Object g = await(group);
        // Any reply that is not a GroupDetial, such as an int error code or the text null, becomes
        // null, and that null is what is saved.
        MsgEntity.GroupDetial detail = g instanceof MsgEntity.GroupDetial ? (MsgEntity.GroupDetial) g : null;
        UserSession.saveGroupDetail(detail);
        return detail;
    }

    /** The toy with this bind code joins the user's family (its group is made if the user has none) and becomes the current toy. */
    public static MsgEntity.Toy bindToy(String bindCode) throws Exception {
        AtomicReference<Object> found = new AtomicReference<>();
        ToyApi.ItemApi.getToyByCode(bindCode, adapter(found));
        MsgEntity.Toy t = (MsgEntity.Toy) await(found);
        // The group is read again so the session holds the family the toy joined before the toy is
        // made current.
        refreshGroup();
        UserSession.setCurrentToyId(t.toyId);
        return t;
    }

    /** Connects the push socket for the logged-in user, as the login screen does (LoginSocketCallback). */
    public static void connectPush() throws Exception {
        AtomicReference<Object> url = new AtomicReference<>();
        ToyApi.UserApi.getToken(adapter(url));
        // The token reply is used as the socket URL; a reply that is not a String fails the cast.
        PushMsgClientSocket.getInstance().connect((String) await(url));
        // The phone's side must report connected first; the server-side check follows.
        waitFor(() -> PushMsgClientSocket.getInstance().isConnected());
        // the server takes the socket's connect envelope on its own thread: pushes sent before it are held
        final long me = UserSession.getCurrentUser().userId;
        waitFor(() -> server.pushConnected(me));
    }

    /** Starts the app as the launcher does. */
    static AtyWelcome launch() {
        // The welcome screen goes into screens, so stop takes it down.
        return open(Robolectric.buildActivity(AtyWelcome.class));
    }

    /** Waits for the next screen the app starts, checks its class and opens it as the system would. */
    static <A extends Activity> A next(Class<A> expected) throws Exception {
        Intent intent = nextIntent();
        // The class is checked before opening, so a wrong screen fails with both class names
        // shown.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(expected, intent));
    }

    /**
     * The next screen the app starts (waiting for it). A second start of the screen opened last is
     * passed over: the splash's two auto-login paths (on resume, and after the version check) can
     * each start the same screen.
     */
    static Intent nextIntent() throws Exception {
        // Starts are read from the application's shadow, so they are found whichever activity made
        // them.
        final org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (true) {
            // waitFor turns the main looper while it waits, so a start posted from there also
            // appears.
            waitFor(() -> app.peekNextStartedActivity() != null);
            Intent intent = app.getNextStartedActivity();
            // A start is passed over only if filterEquals matches last and the fragment class
            // names match too; String.valueOf makes a missing extra the text null, so two intents
            // without one compare equal, while two AtyFragmentContainer starts for different
            // fragments are both returned.
            if (last == null || !intent.filterEquals(last) || !String.valueOf(fragmentOf(intent)).equals(String.valueOf(fragmentOf(last)))) {
                last = intent;
                return intent;
            }
        }
    }

    private static String fragmentOf(Intent intent) {
        return intent.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME);
    }

    /** The screen a startFragment call opened in AtyFragmentContainer. */
    static <F extends Fragment> F nextFragment(Class<F> expected) throws Exception {
        Intent intent = nextIntent();
        assertEquals(AtyFragmentContainer.class.getName(), intent.getComponent().getClassName());
        AtyFragmentContainer aty = open(Robolectric.buildActivity(AtyFragmentContainer.class, intent));
        Fragment f = aty.getSupportFragmentManager().findFragmentById(aty.getContainerId());
        assertNotNull(f);
        return expected.cast(f);
    }

    /** Opens the screen as BaseFragment.startFragment does: AtyFragmentContainer with its class name. */
    public static <T extends Fragment> T open(Class<T> screen, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtyFragmentContainer.class);
        // A null args becomes a new Bundle; a given Bundle is changed in place by the put below.
        Bundle extras = args == null ? new Bundle() : args;
        extras.putString(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME, screen.getName());
        intent.putExtras(extras);
        return openContainer(intent, screen);
    }

    /** Opens the screen that the given screen has just started (startFragment), as the system would. */
    public static <T extends Fragment> T openNext(Fragment from, Class<T> expected) {
        // The start is read from the fragment's own activity, unlike nextIntent, and there is no
        // waiting: the start must already have happened.
        Intent next = Shadows.shadowOf(from.getActivity()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        // The fragment class name extra is what must match, not the component.
        assertEquals(expected.getName(), next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        return openContainer(next, expected);
    }

    private static <T extends Fragment> T openContainer(Intent intent, Class<T> screen) {
        ActivityController<AtyFragmentContainer> c = Robolectric.buildActivity(AtyFragmentContainer.class, intent);
        // setup takes the container through create, start and resume; idle then runs pending
        // main-looper work before the fragment is looked up.
        c.setup();
        idle();
        AtyFragmentContainer aty = c.get();
        // The cast throws ClassCastException if the container holds another fragment, and answers
        // null if it holds none.
        return screen.cast(aty.getSupportFragmentManager().findFragmentById(aty.getContainerId()));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // idle after the click lets what the click posted run before the test reads the screen.
        a.findViewById(id).performClick();
        idle();
    }

    /** The texts shown in the window of the activity. */
    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts shown in the latest dialog. */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return texts(d.getWindow().getDecorView());
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Views that are not VISIBLE are skipped with their whole subtree, so a visible child
        // under an invisible parent is never collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons are collected too, as they extend TextView.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // Depth-first in child order, so a parent's text comes before its children's.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast, plain or with its own view (ToastUtils); null when none showed. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast with its own view answers that view's first visible text, or an empty string
        // when it shows none.
        if (t.getView() != null) {
            List<String> l = texts(t.getView());
            return l.isEmpty() ? "" : l.get(0);
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The phone has an app (a gallery, a cropper) that takes this action on pictures. */
    public static void phoneHandles(String name, String action) throws Exception {
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The component is made from name, so name gallery gives package device.gallery and class
        // device.gallery.Main.
        ComponentName app = new ComponentName("device." + name, "device." + name + ".Main");
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter takes the action in the default category for any image type, the form
        // implicit image intents are matched against.
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(app, filter);
    }

    /** A photo (a green JPEG) written to the file. */
    public static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 360 by 200 bitmap, filled green and written as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(360, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        // The stream is closed in finally so the file is released even when compress throws.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    /** Runs the main looper for a moment. */
    public static void idle() {
        // Five turns, so work that posts further work runs a few levels deep; anything posted with
        // a delay still waits for later.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper, where replies are delivered, until the condition holds (about 10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 0);
    }

    /** As waitFor; with stepMs above 0 the looper's clock moves on that much each turn, so delayed posts run too. */
    public static void waitFor(Callable<Boolean> condition, long stepMs) throws Exception {
        // counted in steps: the app's packages are instrumented, where the clock stands still
        for (int step = 0; step < 1000; step++) {
            // With a step the clock moves on and delayed posts due by then run; without one, only
            // work already due runs.
            if (stepMs > 0) {
                later(stepMs);
            } else {
                ShadowLooper.idleMainLooper();
            }
            if (condition.call()) {
                return;
            }
            // 1000 turns with 10 ms sleeps give about 10 s plus the time the checks and looper
            // turns take before it gives up.
            Thread.sleep(10);
        }
        // An AssertionError makes a timeout count as a test failure.
        throw new AssertionError("timed out waiting");
    }

    /** Lets the given time pass on the main looper (delayed clicks, delayed returns). */
    public static void later(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    public static <T> T await(final AtomicReference<T> result) throws Exception {
        return await(result, 0);
    }

    /** As await, the looper's clock moving on stepMs each turn (see waitFor). */
    public static <T> T await(final AtomicReference<T> result, long stepMs) throws Exception {
        // A null reference means no reply yet, which is why adapter and progress never store null.
        waitFor(() -> result.get() != null, stepMs);
        return result.get();
    }

    /** As adapter, for the requests that answer through a ProgressCallback. */
    public static <T> ProgressCallback<T> progress(final AtomicReference<Object> result) {
        return new ProgressCallback<T>() {
            @Override
            public void onSuccess(T value) {
                // A null success value is stored as the text null, so await can tell it from no
                // reply.
                result.set(value == null ? "null" : value);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure stores the Integer code, which callers tell from a value by its type.
                result.set(code);
            }
        };
    }

    public static <T> ResultAdapter<T> adapter(final AtomicReference<Object> result) {
        // onErrorCode and onFailure both store the int code, so a caller cannot tell the two
        // apart.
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
