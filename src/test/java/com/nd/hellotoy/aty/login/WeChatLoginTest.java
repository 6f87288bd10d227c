package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nd.famlink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 3: WeChat login; the WeChat stand-in reports WeChat missing, so the app offers to download it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void withoutWeChatTheAppOffersItsDownload() throws Exception {
        click(launch(), R.id.id_welcome_btn_wx_login);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(string(R.string.have_not_install_wx), Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals(string(R.string.download), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
