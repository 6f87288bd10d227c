/*
 * Encodes text into a QR code bitmap with ZXing. showQrCodeAsync starts a new thread for each call
 * with a QrCodeRenderTask, and createQrBitmap does the encoding and the pixel conversion.
 */
package com.nd.hellotoy.utils.binding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtils {
    public static void showQrCodeAsync(Activity activity, ImageView imageView, String content) {
        new Thread(new QrCodeRenderTask(activity, content, imageView)).start();
    }

    static Bitmap createQrBitmap(String content, int size) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

        // 字符编码
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        // 设置为0来去除白边
        hints.put(EncodeHintType.MARGIN, Integer.valueOf(0));

        BitMatrix byteMatrix = null;

        try {
            // 注释1：生成二维码矩阵
            byteMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            // A WriterException yields null, which the render task treats as nothing to show.
            return null;
        }

        // Dimensions are read from the matrix instead of reusing size, since the matrix ZXing
        // returns can differ from the requested size.
        int height = byteMatrix.getHeight();
        int width = byteMatrix.getWidth();

        int pixels[] = new int[height * width];

        for (int h = 0; h < height; h++) {
            // Pixels are stored row by row, so row h starts at h times width; in a 300-wide
            // matrix, row 2 starts at index 600. Set modules become opaque black and unset ones
            // fully transparent, since the white value has alpha 0.
            int offset = (h * width);

            for (int w = 0; w < width; w++) {
                // 注释2：设置二维码的黑白颜色
                pixels[offset + w] = byteMatrix.get(w, h) ? 0xFF000000 : 0x00FFFFFF;
            }
        }

        // ARGB_4444 keeps an alpha channel, so the transparent background survives.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        // 注释3：把像素写入图片
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
