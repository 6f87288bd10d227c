package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.setting.FragBindPhone;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 6: a WeChat account has no phone number; at start the app asks to bind one, and binding it
 * enters the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private static final String PHONE = "13800001006";

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void bindsAPhoneWhereTheProfileLacksOne() throws Exception {
        // the WeChat account's server login, as LoginTask sends it, and the user kept as after it
        AtomicReference<Object> token = new AtomicReference<>();
        ToyApi.UserApi.updateUserInfo("wx-open-id", "wx-access-token", "", adapter(token));
        assertTrue(await(token) instanceof MsgEntity.UserToken);
        AtomicReference<Object> user = new AtomicReference<>();
        ToyApi.UserApi.getUser(0L, adapter(user));
        UserSession.saveUser((MsgEntity.User) await(user));

        launch();
        AtyFragmentContainer bind = (AtyFragmentContainer) nextFragment(FragBindPhone.class).getActivity();
        type(bind, R.id.etAccount, PHONE);
        click(bind, R.id.tvGetSms);
        waitFor(() -> server.smsCode(PHONE) != null);
        type(bind, R.id.etSmsCode, server.smsCode(PHONE));
        type(bind, R.id.etPwd, "secret1");
        click(bind, R.id.btnRegister);

        next(AtyMain.class);
        assertEquals(string(R.string.bind_phone_ok), toast());
        assertEquals(PHONE, UserSession.getUserInfo().phone);
    }
}
