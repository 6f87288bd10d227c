/*
 * Runs the self-update path end to end under Robolectric. setUp starts the More-tab harness and
 * tearDown stops it, so each test gets a fresh version server. The test first gets the "latest
 * version" toast, then publishes a newer version with an uploaded APK. It then steps the updater
 * by hand: runUpdaterStep runs the recorded UpdateService intent and opens the
 * UpdateDialogActivity that the service starts.
 */
package com.nd.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.hellotoy.fragment.FragMore;
import com.nd.hellotoy.fragment.setting.MoreTabSupport;
import com.nd.update.updater.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;

/**
 * Through the app: More > version checks the server; a newer version is offered, downloaded from
 * the server and handed to the installer. (UpdateCheckTest keeps its own version server for the class.)
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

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
    public void moreVersionDownloadsTheNewVersionAndAsksToInstallIt() throws Exception {
        FragMore more = MoreTabSupport.open(FragMore.class, null);
        View version = more.getView().findViewById(R.id.rlSoftVersion);

        // A version with no file must end in the "latest version" toast before the second tap, so
        // the two checks stay apart.
        app.server.setAppVersion(1, 1, "");
        MoreTabSupport.tap(version);
        MoreTabSupport.waitFor(() -> "This is the latest version".equals(MoreTabSupport.toast()));

        byte[] apk = "PK famlink 5".getBytes("UTF-8");
        // The location returned by putFile becomes the version's download, so the bytes saved
        // later must equal these exact bytes.
        app.server.setAppVersion(5, 1, app.server.putFile("famlink-5.apk", apk));
        MoreTabSupport.tap(version);
        UpdateDialogActivity offer = runUpdaterStep();
        assertEquals("Software update", text(offer, R.id.tv_title));
        assertEquals("A new version is available. Download it now?", text(offer, R.id.update_content));

        MoreTabSupport.tap(offer.findViewById(R.id.update_id_ok));
        // Confirming the offer starts the service again, this time to download, and its dialog
        // then asks to install.
        UpdateDialogActivity install = runUpdaterStep();
        assertEquals("The new version has been downloaded. Install it now?", text(install, R.id.update_content));

        MoreTabSupport.tap(install.findViewById(R.id.update_id_ok));
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer is another app: it is granted the APK through the app's FileProvider.
        File downloaded = UpdateUtils.getApkFile();
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.nd.famlink.update", downloaded),
                installer.getData());
        // The installer reads the APK through a content URI, so the intent must carry the read
        // grant.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    /** Runs the updater's step that the app started, as the system would, and opens the dialog it then shows. */
    private static UpdateDialogActivity runUpdaterStep() throws Exception {
        ShadowApplication phone = shadowOf(RuntimeEnvironment.getApplication());
        // Robolectric records started services rather than running them, so this polls until the
        // app has started one.
        MoreTabSupport.waitFor(() -> phone.peekNextStartedService() != null);
        // handleIntent runs onHandleIntent on the test thread with the recorded intent, so the
        // step ends before the next line.
        Robolectric.buildIntentService(UpdateService.class, phone.getNextStartedService()).create().handleIntent();
        // Lets the main looper run what the service posted, so the dialog's start is recorded
        // before it is read.
        MoreTabSupport.idle();
        Intent shown = phone.getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), shown.getComponent().getClassName());
        // setup creates, starts and resumes the activity, so its views can be found.
        return Robolectric.buildActivity(UpdateDialogActivity.class, shown).setup().get();
    }

    private static String text(UpdateDialogActivity dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
