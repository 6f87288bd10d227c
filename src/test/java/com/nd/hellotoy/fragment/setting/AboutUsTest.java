/*
 * Checks the About screen against the version the server publishes. A version of 5 shows the
 * new-version note, and a tap on the check starts UpdateService. A version of 1 shows the
 * latest-version note and starts nothing. Each test sets the version before opening the screen,
 * because the screen reads it when it opens.
 */
package com.nd.hellotoy.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.update.updater.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About (More > about) shows what the server's version file says and checks for an update. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    private MoreTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = MoreTabSupport.start();
    }

    @After
    public void tearDown() {
        MoreTabSupport.stop();
    }

    @Test
    public void aNewerVersionOnTheServerIsShownAndTheCheckStartsTheUpdater() throws Exception {
        // 5 counts as newer than the app and, in the next test, 1 as current; the screen's note is
        // what shows how the server's value was judged.
        app.server.setAppVersion(5, 1, "/files/famlink.apk");
        FragAboutUs screen = MoreTabSupport.open(FragAboutUs.class, null);
        final TextView note = screen.findView(R.id.tvUpdateNote);
        MoreTabSupport.waitFor(() -> "A new version is available".equals(note.getText().toString()));

        MoreTabSupport.tap(screen.findView(R.id.checkUpdate));
        MoreTabSupport.waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
            // The started intent's component is compared by class name, so it must be
            // UpdateService itself that is started.
            return started != null && UpdateService.class.getName().equals(started.getComponent().getClassName());
        });
    }

    @Test
    public void whenTheAppIsCurrentTheCheckIsNotOffered() throws Exception {
        app.server.setAppVersion(1, 1, "/files/famlink.apk");
        FragAboutUs screen = MoreTabSupport.open(FragAboutUs.class, null);
        final TextView note = screen.findView(R.id.tvUpdateNote);
        MoreTabSupport.waitFor(() -> "This is the latest version".equals(note.getText().toString()));

        MoreTabSupport.tap(screen.findView(R.id.checkUpdate));
        // idle is used rather than waitFor, because the check is that nothing happens: the queued
        // work runs, and then the started-service queue must still be empty.
        MoreTabSupport.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        // Only the first eight characters are compared, so the version number after the label does
        // not matter.
        assertEquals("Version:" , ((TextView) screen.findView(R.id.tvVersion)).getText().toString().substring(0, 8));
    }
}
