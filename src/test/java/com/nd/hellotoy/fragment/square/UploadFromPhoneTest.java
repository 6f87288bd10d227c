/*
 * Uploads a song from the phone's music into a track list through the upload screens.
 * addSongToPhone registers one music row in the media store and writes its bytes to the path the
 * store assigns. A list named Car songs is then created through the API. The test picks the song
 * on the upload screen, picks the list on the choose screen, and lets the upload screen run until
 * it reports completion. Finally the list is read back from the server: it must hold one track
 * with the phone file's name, and that track's address must serve the exact bytes written to the
 * phone.
 */
package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.album.FragUploadMedia;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.FakeMediaProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A music file on the phone goes up to the server into a chosen track list. */
@RunWith(RobolectricTestRunner.class)
public class UploadFromPhoneTest {

    /**
     * Written to the phone file and compared with what the uploaded track's address serves, so a
     * match shows the file's content made the whole trip.
     */
    private static final byte[] SONG = "ID3 a lullaby's bytes".getBytes(StandardCharsets.US_ASCII);

    @Before
    public void setUp() throws Exception {
        SquareSupport.start(null, "UPLOAD53");
    }

    @After
    public void tearDown() {
        SquareSupport.stop();
    }

    @Test
    public void aPhoneSongIsUploadedIntoTheChosenList() throws Exception {
        addSongToPhone("Lullaby.mp3");
        AtomicReference<Object> made = new AtomicReference<>();
        ToyApi.ActivityApi.createActivity("Car songs", "", "-1011", 1, 1, SquareSupport.adapter(made));
        // The reply is the new list's id, used at the end to read its tracks back.
        long album = (Long) SquareSupport.await(made);

        // square menu > upload: the phone's music is listed; pick the song and go on
        FragUploadMedia files = SquareSupport.open(FragUploadMedia.class, null);
        ListView rows = files.findView(R.id.lvList);
        // Exactly one row, because the song added above is the only music in the store.
        assertEquals(1, rows.getAdapter().getCount());
        // This plain list has no header, so row 0 is the song.
        rows.performItemClick(null, 0, 0);
        next(files);

        // choose the track list
        final FragChooseAlbum choose = SquareSupport.openNext(files, FragChooseAlbum.class);
        final ListView lists = ((PullToRefreshListView) choose.findView(R.id.lvList)).getRefreshableView();
        // Waits for the lists to load from the server before picking row 1, the one list below the
        // header.
        SquareSupport.waitFor(() -> choose.albums.size() == 1);
        lists.performItemClick(null, 1, 0);
        next(choose);

        FragCustomUploadAlbum upload = SquareSupport.openNext(choose, FragCustomUploadAlbum.class);
        // Nothing more is tapped here: the test only waits for the completion toast and then for
        // the first item's status to reach STATUS_DONE.
        SquareSupport.waitFor(() -> "上传完成".equals(SquareSupport.toast()));
        SquareSupport.waitFor(() -> upload.uploadItems.get(0).status == FragCreateAlbumDetail.UploadItem.STATUS_DONE);

        // the list on the server holds the song, and its address serves the file's bytes
        AtomicReference<Object> tracks = new AtomicReference<>();
        // Reads the list's tracks from the server by the id that createActivity returned.
        ToyApi.ActivityApi.listActivityMembers(album, 0, SquareSupport.adapter(tracks));
        List<?> songs = (List<?>) SquareSupport.await(tracks);
        assertEquals(1, songs.size());
        MsgEntity.DownloadMedia song = (MsgEntity.DownloadMedia) songs.get(0);
        assertEquals("Lullaby.mp3", song.name);
        assertArrayEquals(SONG, fetch(song.url));
    }

    /** Taps the title bar's right button, which goes on to the next screen. */
    private static void next(Fragment screen) throws Exception {
        ((CustomTitleView) screen.getView().findViewById(R.id.vTitle)).getTxtRight().performClick();
        // peekNextStartedActivity leaves the started intent queued, so this wait only checks that
        // the tap led on to another screen.
        SquareSupport.waitFor(() -> Shadows.shadowOf(screen.getActivity()).peekNextStartedActivity() != null);
    }

    /** Puts an mp3 in the phone's media store (Robolectric's fake MediaStore) and on its storage. */
    private static void addSongToPhone(String name) throws Exception {
        // Registers the fake provider under the MediaStore authority, so the resolver calls below
        // reach it.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        // 185000 ms is 3 minutes 5 seconds; the size matches the bytes written below.
        song.put(MediaStore.Audio.Media.DURATION, 185000);
        song.put(MediaStore.Audio.Media.SIZE, SONG.length);
        // The insert returns the new row, whose DATA column holds the file path the song must be
        // written to.
        Uri row = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        try (Cursor c = resolver.query(row, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            // The path's directories may not exist yet on the test storage, so they are created
            // before writing.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(SONG);
            }
        }
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies until read reports end of stream with -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
