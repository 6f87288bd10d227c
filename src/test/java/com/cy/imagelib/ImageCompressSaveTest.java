/*
 * Checks the compress-then-save path used when sending a picture, with real files in a temporary
 * folder. A large source is reduced to the expected size and written as JPEG, a small one comes
 * back unchanged, and a null picture produces no file.
 */
package com.cy.imagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;

/**
 * A picture about to be sent in the chat is compressed and saved, as ImageSaveThread joins the two
 * steps: ImageCompressUtils.compressImage(path, 240, 400) into BitmapSaver.saveBitmap.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressSaveTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void photoIsCompressedAndSavedAsJpeg() throws Exception {
        // A 1000x1600 source: at 1/2 it would still be 500x800, and at 1/8 it would be only
        // 125x200, below the 240 width floor.
        Bitmap photo = Bitmap.createBitmap(1000, 1600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        String photoPath = new File(folder.getRoot(), "photo.png").getPath();
        // The source must exist as a decodable file, because compressImage takes a path and not a
        // Bitmap.
        assertTrue(BitmapSaver.saveBitmap(photo, photoPath));

        // The images/ subfolder does not exist yet, so saveBitmap has to create it for the
        // assertTrue to pass.
        String savedPath = new File(folder.getRoot(), "images/123photo.jpg").getPath();
        assertTrue(BitmapSaver.saveBitmap(ImageCompressUtils.compressImage(photoPath, 240, 400), savedPath));

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the stored sizes, so the saved file is measured without
        // decoding its pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(savedPath, bounds);
        // 1/4 is the largest reduction that keeps both sides at least 240x400.
        assertEquals(250, bounds.outWidth);
        assertEquals(400, bounds.outHeight);
        byte[] head = new byte[2];
        FileInputStream in = new FileInputStream(savedPath);
        try {
            assertEquals(2, in.read(head));
        } finally {
            in.close();
        }
        // JPEG start-of-image marker, as the ".jpg" name asks.
        assertEquals(0xff, head[0] & 0xff);
        assertEquals(0xd8, head[1] & 0xff);
    }

    @Test
    public void smallPhotoKeepsItsSize() throws Exception {
        // 300x300 is already below the 400 height floor, so no reduction can keep both sides at
        // least 240x400 and the picture comes back at full size.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        String photoPath = new File(folder.getRoot(), "small.png").getPath();
        BitmapSaver.saveBitmap(photo, photoPath);

        Bitmap compressed = ImageCompressUtils.compressImage(photoPath, 240, 400);

        assertEquals(300, compressed.getWidth());
        assertEquals(300, compressed.getHeight());
    }

    @Test
    public void nothingDecodedWritesNoFile() {
        // ImageSaveThread hands the compressed picture straight on, null when the file could not
        // be decoded.
        String savedPath = new File(folder.getRoot(), "out.jpg").getPath();

        // Given null, saveBitmap reports false and creates nothing.
        assertFalse(BitmapSaver.saveBitmap(null, savedPath));
        assertFalse(new File(savedPath).exists());
    }
}
