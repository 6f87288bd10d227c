/*
 * Walks from the launcher's phone-login button to AtyLogin and tries one success and two failures.
 * The success case expects AtyMain with the toy tab selected and FragToy first. The wrong-password
 * case expects the app's own text for the server's error code as a toast while no activity starts;
 * the empty-account case expects a dialog and no toast.
 */
package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import cn.nd.httpcloud.async.ErrorMessages;

import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.FragToy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Log in with phone and password from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    private static final String PHONE = "13800001002";

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    /**
     * Shared entry: launch() returns the first screen, whose phone-login button leads to AtyLogin,
     * returned so tests can type into it.
     */
    private AtyLogin openLogin() throws Exception {
        click(launch(), R.id.id_welcome_btn_nd_login);
        return next(AtyLogin.class);
    }

    @Test
    public void logsInToTheToyTab() throws Exception {
        register(PHONE, "secret1");
        AtyLogin login = openLogin();
        type(login, R.id.etAccount, PHONE);
        type(login, R.id.etPwd, "secret1");
        click(login, R.id.btnLogin);

        AtyMain main = next(AtyMain.class);
        assertTrue(main.findViewById(R.id.tvToy).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof FragToy);
        assertTrue(texts(main).contains(string(R.string.HaloToy)));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() throws Exception {
        register(PHONE, "secret1");
        AtyLogin login = openLogin();
        type(login, R.id.etAccount, PHONE);
        type(login, R.id.etPwd, "wrong12");
        click(login, R.id.btnLogin);

        // the text the app keeps for the server's error code (wrong password)
        String wrongPassword = new ErrorMessages().getMessage(ErrorMessages.PASSWORD_INVALID);
        // Waits because the reply arrives asynchronously; comparing with ErrorMessages' text means
        // the server's raw message shown as-is would not pass.
        waitFor(() -> wrongPassword.equals(toast()));
        // No next started activity means the failed login did not move on to AtyMain.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyAccountIsRefusedBeforeSending() throws Exception {
        AtyLogin login = openLogin();
        type(login, R.id.etPwd, "secret1");
        click(login, R.id.btnLogin);

        assertTrue(dialogTexts().contains(string(R.string.user_name_empty)));
        // A null toast shows no reply came back, so the empty account is refused on the screen
        // before any request.
        assertNull(toast());
    }
}
