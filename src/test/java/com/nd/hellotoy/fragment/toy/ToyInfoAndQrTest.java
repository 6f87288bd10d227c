/*
 * Covers the toy information screen, the firmware page it opens, and the toy's QR card. The
 * upgrade test publishes version 2.3 on app.server, checks that the toy starts at V1.0, sends the
 * upgrade from FragToyRomVersion, and reopens FragToyInfo to see V2.3. The QR test renders the
 * card for the current toy and decodes its image with ZXing to check the contents.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toy's info and firmware upgrade, and the toy's QR card. */
@RunWith(RobolectricTestRunner.class)
public class ToyInfoAndQrTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("INFO18");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    @Test
    public void theOwnerUpgradesTheToyToThePublishedFirmware() throws Exception {
        // Publishing 2.3 before any screen opens lets the firmware page offer an update, while the
        // toy itself still reports 1.0.
        app.server.publishFirmware("2.3");
        FragToyInfo info = ToyTabSupport.open(FragToyInfo.class, null);
        final TextView version = info.findView(R.id.tvHardwareVersion);
        ToyTabSupport.waitFor(() -> "V1.0".equals(version.getText().toString()));
        assertEquals(String.valueOf(app.toy.toyId), ((TextView) info.findView(R.id.tvToyId)).getText().toString());

        info.findView(R.id.rlHardwareVersion).performClick();
        FragToyRomVersion rom = ToyTabSupport.openNext(info, FragToyRomVersion.class);
        final Button update = rom.findView(R.id.btnUpdate);
        // The update button stays hidden until the version check finds a newer version, so this
        // wait also proves that the check ran.
        ToyTabSupport.waitFor(() -> update.getVisibility() == android.view.View.VISIBLE);
        assertEquals("Latest version: 2.3", ((TextView) rom.findView(R.id.tvLastVersion)).getText().toString());
        update.performClick();
        ToyTabSupport.waitFor(() -> "Upgrade command sent to the toy".equals(ToyTabSupport.toast()));

        // the toy now runs the published version
        FragToyInfo again = ToyTabSupport.open(FragToyInfo.class, null);
        final TextView after = again.findView(R.id.tvHardwareVersion);
        ToyTabSupport.waitFor(() -> "V2.3".equals(after.getText().toString()));
    }

    @Test
    public void theQrCardCarriesTheToysNumber() throws Exception {
        FragQrShowToyInfo card = ToyTabSupport.open(FragQrShowToyInfo.class,
                FragQrShowToyInfo.createArguments(UserSession.getToyById(app.toy.toyId)));
        final ImageView qr = card.findView(R.id.ivQrcode);
        ToyTabSupport.waitFor(() -> qr.getDrawable() != null);
        assertEquals(String.valueOf(app.toy.toyId), ((TextView) card.findView(R.id.tvToyNumber)).getText().toString());

        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap is copied into a larger all-white pixel array with a 16 px border on each
        // side, giving the decoder a white margin around the code.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), pad = 16;
        int[] pixels = new int[(w + 2 * pad) * (h + 2 * pad)];
        java.util.Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = bitmap.getPixel(x, y);
                // Transparent pixels become white because RGBLuminanceSource reads only the colour
                // channels, where a fully transparent black pixel would count as dark. Each pixel
                // is offset by the border: for a bitmap 200 px wide the row width is 232, so pixel
                // (0, 0) lands at index 16 × 232 + 16 = 3728.
                pixels[(y + pad) * (w + 2 * pad) + x + pad] = Color.alpha(p) == 0 ? Color.WHITE : p;
            }
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w + 2 * pad, h + 2 * pad, pixels)));
        // The card encodes "toy:" followed by the toy id.
        assertEquals("toy:" + app.toy.toyId, new QRCodeReader().decode(image).getText());
    }
}
