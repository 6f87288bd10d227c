/*
 * Starts the server, launches the app and prints the server URL, the first screen's class and
 * every text it shows, then renders that screen into a PNG. NATIVE graphics mode makes Robolectric
 * draw real pixels, so the saved picture holds the actual layout.
 */
package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nd.famlink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (not part of the test suite; run it by name): starts the stand-in server, opens
 * the launcher screen, prints what it shows and saves a picture of it to target/welcome.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchWelcome {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void showTheWelcomeScreen() throws Exception {
        AtyWelcome welcome = launch();
        System.out.println("Server: " + server.getBaseUrl());
        System.out.println("Screen: " + welcome.getClass().getSimpleName());
        for (String text : texts(welcome)) {
            System.out.println("  " + text);
        }
        // Fails the run if the welcome screen lacks the login text, so a wrong first screen does
        // not leave a misleading picture behind.
        assertTrue(texts(welcome).contains(string(R.string.login)));

        View root = welcome.getWindow().getDecorView();
        // Sized from the decor view's laid-out width and height; createBitmap throws if either is
        // zero.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // A relative path, resolved from the working directory, which must contain a target folder
        // or opening the stream fails.
        File file = new File("target/welcome.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
