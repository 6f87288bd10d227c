/*
 * Drives the scan-to-upload flow end to end. A page address from the test server first refuses a
 * posted file with 403. The media upload screen's scan button is then tapped, and the scanner's
 * result is handed back as if the camera had read that address. Once the app has acted on the
 * address, the same multipart post is retried until it returns 200. The user's media list from the
 * server must then hold exactly that file, and its address must serve the same bytes; send plays
 * the computer's page and fetch reads the file back, both over plain java.net connections outside
 * the app.
 */
package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nd.famlink.R;
import com.nd.hellotoy.fragment.album.FragMediaUpload;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.zbar.lib.CaptureCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Scanning a computer's upload page lets that page put its files among the user's media. */
@RunWith(RobolectricTestRunner.class)
public class ScanToUploadTest {

    /**
     * The body that send posts, later compared byte for byte with what the stored media's address
     * serves.
     */
    private static final byte[] STORY = "ID3 a story from the computer".getBytes(StandardCharsets.US_ASCII);

    private SquareSupport app;

    @Before
    public void setUp() throws Exception {
        app = SquareSupport.start(null, null);
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void theScannedPageUploadsForTheUser() throws Exception {
        final String page = app.server.openScanUploadPage();
        assertEquals(403, send(page, "Story.mp3")); // nobody has scanned it yet

        FragMediaUpload upload = SquareSupport.open(FragMediaUpload.class, null);
        ShadowActivity aty = shadowOf(upload.getActivity());
        upload.getView().findViewById(R.id.ivScan).performClick();
        // The scanner is never really launched: the intent it would have been started with is
        // taken from the shadow activity, and its result is fed straight back.
        Intent scan = aty.getNextStartedActivityForResult().intent;
        assertEquals(CaptureCodeActivity.class.getName(), scan.getComponent().getClassName());
        // RESULT_OK with the page address under EXTRA_RESULT is what the screen receives from a
        // successful scan.
        aty.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CaptureCodeActivity.EXTRA_RESULT, page));

        // once the app has called the page's address, the page's file becomes the user's
        SquareSupport.waitFor(() -> send(page, "Story.mp3") == 200);
        AtomicReference<Object> mine = new AtomicReference<>();
        // The reply to listFriendGroups is taken as the user's media; page 1 must hold the single
        // file uploaded by the page.
        ToyApi.FriendApi.listFriendGroups(1, SquareSupport.adapter(mine));
        List<?> media = (List<?>) SquareSupport.await(mine);
        assertEquals(1, media.size());
        MsgEntity.MediaDetail story = (MsgEntity.MediaDetail) media.get(0);
        assertEquals("Story.mp3", story.name);
        assertArrayEquals(STORY, fetch(story.url));
    }

    /** What the computer's page does with a file: a multipart POST to its own address. */
    private static int send(String page, String fileName) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        c.setDoOutput(true);
        // This boundary must match the xyz markers written below, or the body cannot be split into
        // parts.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xyz");
        try (OutputStream out = c.getOutputStream()) {
            // The part header gives the field name file, the filename and an audio type, and is
            // closed by a blank line before the raw bytes.
            out.write(("--xyz\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                    + "\"\r\nContent-Type: audio/mpeg\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(STORY);
            // The closing boundary ends with two extra dashes, marking the last part.
            out.write("\r\n--xyz--\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        // Only the status is read, so a 403 comes back as a number rather than as the exception
        // that reading the response body would raise.
        int status = c.getResponseCode();
        c.disconnect();
        return status;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies until read reports end of stream with -1; a read into a non-empty buffer
            // never returns 0, so stopping there loses nothing.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
