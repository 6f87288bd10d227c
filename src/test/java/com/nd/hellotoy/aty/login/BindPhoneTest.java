/*
 * Drives the app from the launcher through the WeChat login button to the bind-phone fragment,
 * fills only the account field and taps the submit button, expecting a dialog that asks for the
 * password. The server is started before each test and stopped after it, so no account or session
 * carries over between runs.
 */
package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.famlink.wxapi.WXEntryActivity;
import com.nd.hellotoy.fragment.setting.FragBindPhone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bind-phone screen a new WeChat user lands on checks its input before it sends anything
 * (the binding itself: WeChatLoginTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void anEmptyPasswordIsAskedFor() throws Exception {
        click(launch(), R.id.id_welcome_btn_wx_login);
        next(WXEntryActivity.class);
        AtyFragmentContainer bind = (AtyFragmentContainer) nextFragment(FragBindPhone.class).getActivity();
        type(bind, R.id.etAccount, "13800001006");
        click(bind, R.id.btnRegister);

        // No waitFor comes before this assertion, so the dialog must already be showing when click
        // returns.
        assertTrue(dialogTexts().contains(string(R.string.password_empty)));
    }
}
