/*
 * Follows a cover change from the timeline screen, through the picker and the cropper (both
 * answered by handlers the test registers), to the server. The picked picture is a real file whose
 * MediaStore row the test inserts. The crop output is written by the test at the path the app asks
 * for, and the server's copy is compared byte for byte with it. Each next intent is read from the
 * activity's started-for-result queue, so the pick must be answered before the crop request
 * appears.
 */
package com.nd.circle;

import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.cy.widgetlibrary.WidgetIds;
import com.nd.circle.publish.PublishMomentTest;
import com.nd.famlink.R;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** The cover is changed: a picture picked from the album, cropped, uploaded and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class MomentCoverTest {

    @Before
    public void setUp() throws Exception {
        MomentJobsSupport.start().user("13800001481", "COVER14");
        // Registers the test's media provider under the MediaStore authority, so the inserted row
        // can be resolved back to a file path.
        Robolectric.setupContentProvider(PublishMomentTest.Pictures.class, MediaStore.AUTHORITY);
        // the device's gallery and cropper
        MomentJobsSupport.phoneHandles("gallery", Intent.ACTION_PICK);
        MomentJobsSupport.phoneHandles("cropper", "com.android.camera.action.CROP");
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void pickedAndCroppedPictureBecomesTheCover() throws Exception {
        FriendCircleAty circle = Robolectric.buildActivity(FriendCircleAty.class).setup().get();
        ShadowActivity aty = shadowOf(circle);
        circle.coverImage.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(WidgetIds.ViewIds.tvContent).performClick();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.btnFromAlbum).performClick();

        // the gallery hands back the picture's MediaStore row, then the cropper writes its output
        ContentValues row = new ContentValues();
        // picture writes a real image at the given path and returns the file; its path goes in the
        // DATA column of the row.
        row.put(MediaStore.Images.Media.DATA, MomentJobsSupport.picture(new File(circle.getCacheDir(), "park.jpg")).getPath());
        Uri picked = circle.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Intent pick = aty.getNextStartedActivityForResult().intent;
        aty.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // idle runs the app's handling of the pick result, which queues the crop request.
        idle();
        Intent crop = aty.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop input is a path ending in park.jpg, so the app turned the content URI into the
        // DATA column's path.
        assertTrue(crop.getData().getPath().endsWith("park.jpg"));
        // The app names the crop output in EXTRA_OUTPUT; acting as the cropper, the test writes a
        // picture there itself, then reports success with an empty intent.
        File cropped = MomentJobsSupport.picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        aty.receiveResult(crop, Activity.RESULT_OK, new Intent());

        // the server keeps the uploaded picture as the cover
        String url = "null";
        // Asks again, up to 100 times, while the value reads "null", which is what String.valueOf
        // gives for a null value. A failure code ends the loop with a non-URL string such as
        // "500", and new URL then throws.
        for (int i = 0; i < 100 && "null".equals(url); i++) {
            AtomicReference<Object> cover = new AtomicReference<>();
            ToyApi.UserApi.getServerVersion(new ProgressCallback<String>() {
                @Override
                public void onSuccess(String value) {
                    cover.set(String.valueOf(value));
                }

                @Override
                public void onFailure(int code, String message) {
                    cover.set(code);
                }
            });
            url = String.valueOf(await(cover));
        }
        // The downloaded bytes must equal the cropped file's bytes, so the server kept the crop
        // output and not the original pick.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), readAll(new URL(url).openStream()));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
