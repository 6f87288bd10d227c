/*
 * Drives the feedback screen through MoreTabSupport and its test server. An empty send is refused
 * with a toast. A sent text shows the server's reply in its row when the screen is opened again. A
 * photo picked through the album popup is sent with its size in the display name. A photo whose
 * EXIF orientation marks it as turned is sent with width and height swapped, and the gallery file
 * keeps every byte.
 */
package com.nd.hellotoy.fragment.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.famlink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** The feedback conversation (More > feedback): the user writes or sends a photo, the service replies. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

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
    public void feedbackIsSentAndTheServicesReplyShowsUnderIt() throws Exception {
        final FragFeedBack screen = MoreTabSupport.open(FragFeedBack.class, null);
        final EditText input = screen.findView(R.id.editInput);

        // Nothing is typed yet, so the tap is expected to end in the prompt toast.
        MoreTabSupport.tap(screen.findView(R.id.sendLayout));
        assertEquals("Please write your feedback", MoreTabSupport.toast());

        input.setText("The toy is too quiet");
        MoreTabSupport.tap(screen.findView(R.id.sendLayout));
        // An emptied input marks the send as finished, so the list is checked only after it.
        MoreTabSupport.waitFor(() -> input.getText().length() == 0);
        assertEquals(1, screen.feedbackList.size());
        // The target id is what the server uses to attach its reply to this feedback.
        long id = screen.feedbackList.get(0).getTargetId();

        app.server.replySuggestion(id, "Thanks, turn the volume up in settings");
        final FragFeedBack again = MoreTabSupport.open(FragFeedBack.class, null);
        MoreTabSupport.waitFor(() -> !again.feedbackList.isEmpty());
        ListView list = again.suggestList.getRefreshableView();
        // Because of the short-circuit, layOut runs only while the list has no rows, doing the
        // layout a drawn screen would do.
        MoreTabSupport.waitFor(() -> list.getChildCount() > 0 || layOut(list));
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("The toy is too quiet",
                ((TextView) row.findViewById(R.id.id_item_feedback_txt_content)).getText().toString());
        assertEquals("Thanks, turn the volume up in settings",
                ((TextView) row.findViewById(R.id.id_item_feedback_txt_content_reply)).getText().toString());
    }

    @Test
    public void aPhotoAloneIsSentAsFeedback() throws Exception {
        sendFromTheGallery(MoreTabSupport.picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.jpg")));

        final FragFeedBack again = MoreTabSupport.open(FragFeedBack.class, null);
        MoreTabSupport.waitFor(() -> !again.feedbackList.isEmpty());
        // The size goes into the display name as width and height, here 360 by 200; the
        // turned-photo test expects the same pair swapped.
        assertTrue(again.feedbackList.get(0).getDisplayName().contains("imageWidth=360.0&&imageHeight=200.0"));
    }

    @Test
    public void aTurnedPhotoIsSentUprightAndStaysAsItWasInTheGallery() throws Exception {
        File photo = MoreTabSupport.picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "turned.jpg"));
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Rotate 90 says the stored pixels need a quarter turn to stand upright, which is why the
        // sent size becomes 200 by 360.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Read after saveAttributes, so the bytes include the orientation tag and match the file
        // as the gallery holds it.
        byte[] taken = Files.readAllBytes(photo.toPath());

        FragFeedBack screen = sendFromTheGallery(photo);
        assertArrayEquals(taken, Files.readAllBytes(photo.toPath()));
        assertTrue(screen.feedbackList.get(0).getDisplayName().contains("imageWidth=200.0&&imageHeight=360.0"));
    }

    /** Picture > from the album: the gallery hands back the photo, which is then sent. */
    private static FragFeedBack sendFromTheGallery(File photo) throws Exception {
        // Registers an activity for ACTION_PICK, so choosing the album has somewhere to go and its
        // start can be captured.
        MoreTabSupport.phoneHandles("gallery", Intent.ACTION_PICK);
        final FragFeedBack screen = MoreTabSupport.open(FragFeedBack.class, null);
        ShadowActivity aty = shadowOf(screen.getActivity());
        MoreTabSupport.tap(screen.findView(R.id.btnSelectImg));
        // The album choice sits in a popup window, outside the screen's own views, so it is found
        // through the latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnFromAlbum).performClick();
        Intent pick = aty.getNextStartedActivityForResult().intent;
        // receiveResult answers that same intent with RESULT_OK and the photo's file Uri, as the
        // gallery would.
        aty.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        MoreTabSupport.tap(screen.findView(R.id.id_feedback_btn_upload));
        MoreTabSupport.waitFor(() -> screen.feedbackList.size() == 1);
        return screen;
    }

    /** Lays the list out, as a screen does when it is drawn. */
    private static boolean layOut(ListView list) {
        // Exact 480 by 800 specs give the list a real size so layout can create rows; the return
        // tells waitFor whether any came.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildCount() > 0;
    }
}
