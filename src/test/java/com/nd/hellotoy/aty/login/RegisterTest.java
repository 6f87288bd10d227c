/*
 * Drives AtyRegister from the welcome screen's register button. The success case asks the server
 * for an SMS code, waits until the server holds it and types it back, then expects AtyMain and a
 * session whose nickname is the phone. The other cases cover a phone already registered, a
 * password too short and a missing code; the last two are refused by a dialog, with no wait.
 */
package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.utils.binding.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register a phone account with an SMS code, then land logged in on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String PHONE = "13800001004";

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    private AtyRegister openRegister() throws Exception {
        click(launch(), R.id.id_welcome_btn_nd_register);
        return next(AtyRegister.class);
    }

    @Test
    public void registersWithTheSmsCodeAndIsLoggedIn() throws Exception {
        AtyRegister register = openRegister();
        type(register, R.id.etAccount, PHONE);
        click(register, R.id.tvGetSms);
        // Tapping tvGetSms sends its request asynchronously, so the code is polled for; reading
        // smsCode before it exists would type null.
        waitFor(() -> server.smsCode(PHONE) != null);
        type(register, R.id.etSmsCode, server.smsCode(PHONE));
        type(register, R.id.etPwd, "secret1");
        click(register, R.id.btnRegister);

        next(AtyMain.class);
        // After registration the session's nickname equals the phone number, which also ties the
        // session to the account just made.
        assertEquals(PHONE, UserSession.getCurrentUser().nickName);
    }

    @Test
    public void aTakenPhoneIsRefusedAndTheWaitEnds() throws Exception {
        // Registers the phone through the helper first, so the screen's request hits an account
        // that already exists.
        register(PHONE, "secret1");
        AtyRegister register = openRegister();
        type(register, R.id.etAccount, PHONE);
        type(register, R.id.etSmsCode, "123456");
        type(register, R.id.etPwd, "secret1");
        click(register, R.id.btnRegister);

        // The toast carries the server's refusal; the latest dialog is the one shown while the
        // request ran, and it must be dismissed once the reply arrives.
        waitFor(() -> toast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shortPasswordIsRefused() throws Exception {
        AtyRegister register = openRegister();
        type(register, R.id.etAccount, PHONE);
        type(register, R.id.etSmsCode, "123456");
        // Five characters, below the length the check accepts; the assertion follows the click
        // directly, so the refusal comes from the screen itself.
        type(register, R.id.etPwd, "12345");
        click(register, R.id.btnRegister);

        assertTrue(dialogTexts().contains(string(R.string.PasswordFormatWrong)));
    }

    @Test
    public void emptyCodeIsRefused() throws Exception {
        AtyRegister register = openRegister();
        type(register, R.id.etAccount, PHONE);
        type(register, R.id.etPwd, "secret1");
        click(register, R.id.btnRegister);

        // The SMS code field is never typed into, so it is empty when the screen checks it.
        assertTrue(dialogTexts().contains(string(R.string.PleaseEnterTheCode)));
    }
}
