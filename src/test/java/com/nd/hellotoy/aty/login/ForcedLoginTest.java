/*
 * Checks the three ways AtyMain leaves a logged-in session: a session-expired reply to an API
 * call, a double-login notice pushed over the socket, and an explicit logout. setUp registers and
 * logs in one account, then launches so the app goes straight to AtyMain, which every test starts
 * from. The two forced cases share confirmPromptLeadsToForcedLogin, which waits for AtyMain's
 * prompt, presses its left button and checks that the login intent carries force_login. The logout
 * case walks the More tab to the personal-info screen instead.
 */
package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.setting.FragPersonalInfo;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.misc.ResetPasswordApi;
import com.nd.toy.api.net.Md5Util;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * On the main screen, a session-expired reply or a double-login push brings back the login
 * screen (forced login), and logging out returns to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLoginTest {

    /**
     * Used both for the setUp account and for the second login that triggers the double-login
     * push; each test class in this package uses its own number.
     */
    private static final String PHONE = "13800001007";

    private AtyMain main;

    @Before
    public void setUp() throws Exception {
        startServer();
        register(PHONE, "secret1");
        logIn(PHONE, "secret1");
        launch();
        // launch() comes after logIn so a saved session exists; the screen reached is kept as main
        // for the logout test's clicks.
        main = next(AtyMain.class);
    }

    @After
    public void tearDown() {
        stop();
    }

    /** The prompt that AtyMain shows; its button leads to the login screen with force_login. */
    private static void confirmPromptLeadsToForcedLogin(int message) throws Exception {
        // Polls rather than asserting at once, because the prompt appears only after an
        // asynchronous reply or push; matching the message text also rules out some other dialog
        // being the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains(string(message)));
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dlg_base_btnLeft).performClick();
        // Runs pending work so the click's handler has started the next activity before nextIntent
        // reads it.
        idle();
        Intent login = nextIntent();
        assertEquals(AtyLogin.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("force_login", false));
    }

    @Test
    public void anExpiredSessionBringsBackTheLoginScreen() throws Exception {
        // the password is reset from another phone: the server ends every session of the account
        AtomicReference<Object> code = new AtomicReference<>();
        // initSdk is awaited before smsCode is read, since the reset call takes the code the
        // server holds for PHONE at that moment.
        ToyApi.UserApi.initSdk(PHONE, adapter(code));
        await(code);
        final AtomicReference<Object> reset = new AtomicReference<>();
        // The new password is sent as an MD5 hash; onFailure stores the error code, so a failed
        // reset shows that code in the assertEquals message rather than leaving the reference
        // unset.
        ResetPasswordApi.resetPassword(PHONE, server.smsCode(PHONE), Md5Util.md5("secret2"), new AsyncTaskCallback() {
            @Override
            public void onSuccess() {
                reset.set("ok");
            }

            @Override
            public void onFailure(ErrorObject error) {
                reset.set(error.code);
            }
        });
        assertEquals("ok", await(reset));

        // the app's next request gets the session-expired reply
        ToyApi.UserApi.getUser(0L, adapter(new AtomicReference<>()));
        // The getUser call just made still uses the old session after the reset; its reply is what
        // should raise the login-timeout prompt, and its own result is discarded.
        confirmPromptLeadsToForcedLogin(R.string.login_state_timeout);
    }

    @Test
    public void aDoubleLoginPushBringsBackTheLoginScreen() throws Exception {
        // Waits until the app's own push socket is connected; otherwise the server would have no
        // connection to send the double-login notice to.
        waitFor(() -> PushMsgClientSocket.getInstance().isConnected());
        // another phone logs in to the same account and opens its push socket
        logIn(PHONE, "secret1");
        // The second connection sends the device id as its first text message, from onOpen, right
        // after the socket opens.
        final String hello = ToyApi.UserApi.getDeviceId();
        final WebSocketConnection other = new WebSocketConnection();
        // Only onOpen does anything; the other handler methods stay empty because the test watches
        // the first connection's screen, not this one.
        other.connect(server.getPushUrl(), new WebSocket.ConnectionHandler() {
            @Override
            public void onOpen() {
                other.sendTextMessage(hello);
            }

            @Override
            public void onClose(int code, String reason) {
            }

            @Override
            public void onTextMessage(String payload) {
            }

            @Override
            public void onRawTextMessage(byte[] payload) {
            }

            @Override
            public void onBinaryMessage(byte[] payload) {
            }
        });
        confirmPromptLeadsToForcedLogin(R.string.you_accout_login_in_other_place);
        // Disconnected only after the check, so the second session stays open while the prompt is
        // awaited; if the check throws, this line does not run and tearDown's stop() is what
        // remains.
        other.disconnect();
    }

    @Test
    public void logoutReturnsToTheWelcomeScreen() throws Exception {
        // Opens the More tab, then the user-name row, which starts a fragment container holding
        // FragPersonalInfo.
        click(main, R.id.tvMore);
        click(main, R.id.rlUserName);
        AtyFragmentContainer info = (AtyFragmentContainer) nextFragment(FragPersonalInfo.class).getActivity();
        click(info, R.id.btnExit);
        assertTrue(dialogTexts().contains(string(R.string.WhetherToLogOut)));
        // Presses the same left button id that the forced-login prompt uses to go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_base_btnLeft).performClick();
        // Advances the main looper by 200 ms of simulated time instead of only running pending
        // tasks, so work posted with a delay up to that long also runs before the intent is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals(AtyWelcome.class.getName(), nextIntent().getComponent().getClassName());
        // Logout clears the in-memory session as well as changing the screen.
        assertNull(UserSession.getCurrentUser());
    }
}
