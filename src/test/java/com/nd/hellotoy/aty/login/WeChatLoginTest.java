/*
 * Follows a first WeChat login from the welcome screen to the bind-phone fragment and checks that
 * the server created a new account for it, then binds a phone with an SMS code and password.
 * Afterwards it checks the success toast, the push connection, the phone on the server record, and
 * that logging in by phone and password reaches the same user id.
 */
package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.famlink.wxapi.WXEntryActivity;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.setting.FragBindPhone;
import com.nd.hellotoy.utils.binding.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new user logs in with WeChat (its stand-in agrees), lands on the bind-phone screen
 * and binds a phone to that same account, which the phone and its password then log into.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    private static final String PHONE = "13800001003";

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void newWeChatUserBindsAPhoneToTheirOwnAccount() throws Exception {
        click(launch(), R.id.id_welcome_btn_wx_login);
        next(WXEntryActivity.class);
        AtyFragmentContainer bind = (AtyFragmentContainer) nextFragment(FragBindPhone.class).getActivity();
        // Read before binding, so later checks compare against the account the WeChat login
        // created, not one the phone might have made.
        long weChatUser = UserSession.getCurrentUser().userId;
        // userRecord returns a JSON object; the nickname prefix marks the account as one created
        // by the WeChat login.
        assertTrue(server.userRecord(weChatUser).get("nickname").getAsString().startsWith("WeChat user"));

        type(bind, R.id.etAccount, PHONE);
        click(bind, R.id.tvGetSms);
        waitFor(() -> server.smsCode(PHONE) != null);
        type(bind, R.id.etSmsCode, server.smsCode(PHONE));
        type(bind, R.id.etPwd, "secret1");
        click(bind, R.id.btnRegister);

        next(AtyMain.class);
        assertEquals(string(R.string.bind_phone_ok), toast());
        waitFor(() -> server.pushConnected(weChatUser)); // family messages and notices can reach this user
        assertEquals(PHONE, server.userRecord(weChatUser).get("_phone").getAsString());
        // logIn returns the session's user; equal ids show the bind attached the phone to the
        // WeChat account instead of creating a second one.
        assertEquals(weChatUser, logIn(PHONE, "secret1").userId);
    }
}
