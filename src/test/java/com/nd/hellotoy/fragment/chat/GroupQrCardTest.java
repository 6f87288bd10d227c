/*
 * Checks that the family's QR card shows the family's name and a code that decodes to "group:"
 * plus its groupId. The test binds a toy to get a family and opens the card screen. It waits for
 * the code image to be set, then passes that bitmap to read, which pads it and decodes it with
 * ZXing. ChatTabSupport.start and stop bracket each test.
 */
package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The family's QR card (settings > QR row) carries "group:<id>", which the join-by-scan reads. */
@RunWith(RobolectricTestRunner.class)
public class GroupQrCardTest {

    private ChatTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    @Test
    public void theCardShowsTheFamilyAndItsCode() throws Exception {
        app.bindToy("QR26");
        MsgEntity.GroupDetial family = app.refreshGroup();

        final FragGroupQrInfo screen = ChatTabSupport.open(FragGroupQrInfo.class, null);
        final ImageView code = screen.getView().findViewById(R.id.ivQrcode);
        // The code image is filled in after the screen opens, so the test polls for a drawable
        // before reading anything.
        ChatTabSupport.waitFor(() -> code.getDrawable() != null);
        assertEquals(family.groupName, ((TextView) screen.getView().findViewById(R.id.groupName)).getText().toString());
        // The cast assumes the screen sets the code as a BitmapDrawable; the decoded text must be
        // the prefix plus the id with nothing else.
        assertEquals("group:" + family.groupId, read(((BitmapDrawable) code.getDrawable()).getBitmap()));
    }

    /** Reads the code as a scanner would, on a white ground. */
    private static String read(Bitmap bitmap) throws Exception {
        // The white margin is a fifth of the width on every side. For example, a 200 x 200 code
        // becomes 280 x 280 with 40 white pixels around it, giving the decoder the quiet zone it
        // needs.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), border = w / 5;
        int width = w + 2 * border;
        int[] pixels = new int[width * (h + 2 * border)];
        // Filling with white first leaves the margin white; the loop below overwrites only the
        // inner rectangle.
        java.util.Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = bitmap.getPixel(x, y);
                // Fully transparent pixels are turned white, because RGBLuminanceSource ignores
                // alpha and a transparent pixel with zero colour bits would read as black.
                pixels[(y + border) * width + x + border] = Color.alpha(p) == 0 ? Color.WHITE : p;
            }
        }
        RGBLuminanceSource source = new RGBLuminanceSource(width, h + 2 * border, pixels);
        // TRY_HARDER makes the reader spend more effort. decode throws if no code is found, which
        // fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }
}
