/*
 * Renders "group:1024" into an ImageView with QrCodeUtils.showQrCodeAsync and runs the main looper
 * until a drawable arrives or ten seconds pass. It then checks that the bitmap is qr_code_size
 * wide and samples the top-left finder pattern.
 */
package com.nd.hellotoy.utils.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nd.famlink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A group's QR card shows the code of "group:" + its id. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilsTest {

    @Test
    public void showsTheGroupCodeInTheImageView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);

        QrCodeUtils.showQrCodeAsync(activity, image, "group:1024");
        long until = System.currentTimeMillis() + 10000;
        // Each round sleeps briefly, then runs queued main-looper work, because the image is set
        // by posted work rather than during the call.
        while (image.getDrawable() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull("the code reaches the view", image.getDrawable());
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int size = activity.getResources().getDimensionPixelSize(R.dimen.qr_code_size);
        assertEquals(size, bitmap.getWidth());
        // No quiet zone: the 21 modules of a version 1 code fill the bitmap but for rounding.
        int module = size / 21;
        // With size 200, module = 200 / 21 = 9 and start = (200 - 189) / 2 = 5, so centre = 5 + 4
        // = 9 is the middle of the first module.
        int start = (size - 21 * module) / 2;
        int centre = start + module / 2;
        // The finder pattern: a dark corner module, then a clear ring, then its dark centre.
        assertEquals(0xFF000000, bitmap.getPixel(centre, centre));
        // The light modules must be fully transparent rather than white, so only alpha is checked
        // here.
        assertEquals(0, Color.alpha(bitmap.getPixel(centre + module, centre + module)));
        // Three modules in along the diagonal lies inside the dark 3x3 centre of the 7x7 finder.
        assertEquals(0xFF000000, bitmap.getPixel(centre + 3 * module, centre + 3 * module));
    }
}
