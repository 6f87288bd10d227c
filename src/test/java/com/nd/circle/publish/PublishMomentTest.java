/*
 * Drives the moment-publishing screen end to end under Robolectric, with a ContentProvider
 * registered under the MediaStore authority that answers image queries with the rows the test
 * inserts, so the app's album picker lists them. The first test walks the real chain of screens:
 * publish screen, album popup, MultipleImagePickActivity, the ShowPictureActivity1 preview, then
 * back to the picker and to publish. Each started intent and its result are handed on by hand, and
 * the moments are then read back from the server. The second test skips the picker, removes the
 * one photo in ShowPictureActivity and checks that publishing is refused. MomentJobsSupport is
 * started before each test and stopped after it, and the provider is registered after that start.
 */
package com.nd.circle.publish;

import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.circle.MomentJobsSupport;
import com.nd.circle.MultipleImagePickActivity;
import com.nd.circle.ShowPictureActivity;
import com.nd.circle.ShowPictureActivity1;
import com.nd.circle.widgets.EditPost;
import com.nd.famlink.R;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MomentItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A moment with text and a photo picked from the device's pictures (MediaStore) is published; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PublishMomentTest {

    /** The device's pictures: the rows MediaStore answers for its images. */
    public static class Pictures extends ContentProvider {
        /**
         * Column order matters: query builds its cursor with these columns and insert stores each
         * row's two values in the same order, DATA first, then BUCKET_DISPLAY_NAME.
         */
        static final String[] COLUMNS = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        /**
         * Rows live in the provider instance that setupContentProvider makes in setUp, so each
         * test starts with no pictures until photoOnDevice inserts them.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it has nothing to prepare.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri, projection, selection and sort order are all ignored: every query answers
            // every inserted row, in insert order, with both columns whatever was asked for.
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the two known columns are kept; any other value in the ContentValues is
            // dropped, and a missing one is stored as null.
            rows.add(new Object[]{values.getAsString(COLUMNS[0]), values.getAsString(COLUMNS[1])});
            // The new row's Uri ends with its 1-based position, so the first insert on the
            // external images Uri answers that Uri with /1 appended.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG, whatever it names.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change no rows and report zero.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Kept from start(); setUp calls user on it with the two strings shown before any screen
     * opens.
     */
    private MomentJobsSupport s;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        s.user("13800001431", "MOMENT14");
        // Registered under MediaStore.AUTHORITY, so the app's queries and inserts on MediaStore
        // image Uris reach Pictures rather than the platform.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void textAndAPickedPhotoArePublished() throws Exception {
        // The photo is on disk and in Pictures before the picker opens and queries, so its Camera
        // folder can be listed.
        String photo = photoOnDevice("beach.jpg", "Camera");
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        Activity publish = Robolectric.buildActivity(AtyPublishMoment.class).setup().get();
        EditPost post = publish.findViewById(R.id.edit_post);
        post.setText("At the beach");

        // the empty slot offers the album, which opens the picker
        post.findViewById(R.id.iv).performClick();
        idle();
        // getLatestPopupWindow answers the popup shown most recently on the application, here the
        // one the iv click opened.
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.btnFromAlbum).performClick();
        // Robolectric does not start the next activity itself: the intent is taken from the
        // publish shadow, built by hand, and later answered with receiveResult for this same
        // intent.
        Intent pick = shadowOf(publish).getNextStartedActivity();
        MultipleImagePickActivity picker = Robolectric.buildActivity(MultipleImagePickActivity.class, pick).setup().get();
        idle();

        // the folder, then the photo, which opens the preview, where it is selected
        ListView folders = picker.findViewById(R.id.mip_list_view);
        // The first folder is opened; the picker's folder list comes from the rows Pictures
        // answers, here one photo in Camera.
        shadowOf(folders).performItemClick(0);
        idle();
        GridView grid = picker.findViewById(R.id.mip_gridGallery);
        // The cell for position 0 is made by the adapter and passed to performItemClick, so the
        // click does not depend on the grid's own children.
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertEquals("file://" + photo, preview.getStringExtra(ShowPictureActivity1.EXTRA_PICTURE_URL));
        ShowPictureActivity1 show = Robolectric.buildActivity(ShowPictureActivity1.class, preview).setup().get();
        show.findViewById(R.id.tvRight).performClick();
        // The clock moves 300 ms so work the tap posts with a delay runs before the next click.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        show.findViewById(R.id.btn_ok_area).performClick();
        // The preview's result code and intent go back to the picker as the answer to the preview
        // intent, which is how the picker learns the selection.
        shadowOf(picker).receiveResult(preview, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());

        // Done hands the picked photo back, where it is scaled into the moment
        picker.findViewById(R.id.tvRight).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Done must have ended the picker; its result code and intent are then handed to the
        // publish screen as the answer to the pick intent.
        assertTrue(picker.isFinishing());
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picture reaches the EditPost later than the result is delivered, so the test waits
        // for it rather than asserting at once.
        waitFor(() -> post.getPictures().size() == 1);

        // tvRight on the publish screen publishes; the screen then finishes with the made moment
        // in the moment_item extra of its result.
        publish.findViewById(R.id.tvRight).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        waitFor(publish::isFinishing);
        MomentItem made = (MomentItem) shadowOf(publish).getResultIntent().getSerializableExtra("moment_item");
        assertEquals("At the beach", made.content);
        assertEquals(1, made.photos.size());

        // the family's timeline has it, with the uploaded photo
        AtomicReference<Object> timeline = new AtomicReference<>();
        // The callback stores the list on success or the int code on failure, so await ends either
        // way; a failure then fails the cast below with ClassCastException rather than timing out.
        ToyApi.MomentApi.likeMoment(0, 0, new ProgressCallback<List<MomentItem>>() {
            @Override
            public void onSuccess(List<MomentItem> result) {
                timeline.set(result);
            }

            @Override
            public void onFailure(int code, String message) {
                timeline.set(code);
            }
        });
        // The unchecked cast holds on success, where the value is the List<MomentItem> the
        // callback received.
        @SuppressWarnings("unchecked")
        List<MomentItem> moments = (List<MomentItem>) await(timeline);
        // Only the published moment is expected, with the same text and the same photos as the
        // result the publish screen returned.
        assertEquals(1, moments.size());
        assertEquals("At the beach", moments.get(0).content);
        assertEquals(made.photos, moments.get(0).photos);
    }

    @Test
    public void aMomentWhosePhotoWasRemovedIsRefused() throws Exception {
        // The returned path is what the picker's result is made to carry below.
        String photo = photoOnDevice("tree.jpg", "Camera");
        Activity publish = Robolectric.buildActivity(AtyPublishMoment.class).setup().get();
        EditPost post = publish.findViewById(R.id.edit_post);
        post.findViewById(R.id.iv).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnFromAlbum).performClick();
        // The picker is not opened here; its intent is only taken so the hand-made result can
        // answer it.
        Intent pick = shadowOf(publish).getNextStartedActivity();
        // the picker hands one photo back (its own steps are in the test above)
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("key_all_paths", new String[]{photo}));
        // RESULT_OK with the paths under key_all_paths is the result the publish screen takes in;
        // the picture then arrives later, hence the wait.
        waitFor(() -> post.getPictures().size() == 1);

        // a tap on the photo shows it full screen (ShowPictureActivity), where it is removed
        post.findViewById(R.id.iv).performClick();
        // With a picture in place, the same iv tap opens the full-screen view rather than the
        // album popup.
        Intent view = shadowOf(publish).getNextStartedActivity();
        ShowPictureActivity show = Robolectric.buildActivity(ShowPictureActivity.class, view).setup().get();
        // tvRight asks for removal and a dialog follows; the 300 ms pass lets it show before
        // getLatestDialog reads it.
        show.findViewById(R.id.tvRight).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Pressing dlg_base_btnLeft goes on with the removal, after which the view finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_base_btnLeft).performClick();
        idle();
        assertTrue(show.isFinishing());
        // The view's result empties the EditPost, checked at once with no wait.
        shadowOf(publish).receiveResult(view, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        assertEquals(0, post.getPictures().size());

        publish.findViewById(R.id.tvRight).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        idle();
        // Refusal shows as a toast with some text and a publish screen that stays open; the
        // toast's wording is not checked.
        assertTrue(MomentJobsSupport.toastText().length() > 0);
        assertFalse(publish.isFinishing());
    }

    /** A photo file on the device and its MediaStore row. */
    private static String photoOnDevice(String name, String folder) throws Exception {
        // MomentJobsSupport.picture is handed a File under the app cache's DCIM folder; the path
        // of the File it answers is what the row and the caller get.
        File file = MomentJobsSupport.picture(new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM"), name));
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        // The insert reaches Pictures.insert, since Pictures is registered for
        // MediaStore.AUTHORITY, and becomes one row of path and folder.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }
}
