/*
 * Registers with one password, opens AtyLogin, taps the forgot link to reach FragResetPwd, and
 * sets a new password with an SMS code the server issued. After the success toast it goes back to
 * the AtyLogin instance it already holds, types the new password and expects AtyMain, so the reset
 * must have taken effect on the server.
 */
package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.login.FragResetPwd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten password from the login screen, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private static final String PHONE = "13800001005";

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void resetsThePasswordAndLogsInWithTheNewOne() throws Exception {
        register(PHONE, "oldpass1");
        click(launch(), R.id.id_welcome_btn_nd_login);
        AtyLogin login = next(AtyLogin.class);
        click(login, R.id.tvForget);

        // The reset fragment sits in its own container activity, so its fields are typed there,
        // not on AtyLogin.
        AtyFragmentContainer reset = (AtyFragmentContainer) nextFragment(FragResetPwd.class).getActivity();
        type(reset, R.id.etAccount, PHONE);
        click(reset, R.id.tvGetSms);
        waitFor(() -> server.smsCode(PHONE) != null);
        type(reset, R.id.etSmsCode, server.smsCode(PHONE));
        type(reset, R.id.etPwd, "newpass1");
        click(reset, R.id.btnRegister);
        // Waiting for the success toast makes sure the reset reached the server before the login
        // that depends on it.
        waitFor(() -> string(R.string.reset_password_suc).equals(toast()));

        // Types into the AtyLogin reference held from before the reset screen opened.
        type(login, R.id.etAccount, PHONE);
        type(login, R.id.etPwd, "newpass1");
        click(login, R.id.btnLogin);
        next(AtyMain.class);
    }
}
