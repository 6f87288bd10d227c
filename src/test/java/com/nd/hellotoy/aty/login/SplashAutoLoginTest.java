/*
 * Registers and logs in through the helpers before launching, so a saved user exists when the
 * launcher starts; the launcher must then open AtyMain directly, with the toy tab selected,
 * without the welcome or login screens.
 */
package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash logs a saved user in and goes straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashAutoLoginTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void savedUserGoesStraightToTheMainScreen() throws Exception {
        register("13800001001", "secret1");
        logIn("13800001001", "secret1");

        // Launched only after logIn, so the saved session is already present when the splash
        // checks for it.
        launch();

        AtyMain main = next(AtyMain.class);
        assertTrue(main.findViewById(R.id.tvToy).isSelected());
    }
}
