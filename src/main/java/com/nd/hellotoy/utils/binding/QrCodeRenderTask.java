/*
 * Background job that renders the QR image for content at the qr_code_size dimension and posts it
 * to the UI thread through SetQrBitmapTask; an encoding failure leaves the ImageView untouched.
 */
package com.nd.hellotoy.utils.binding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.famlink.R;

final class QrCodeRenderTask implements Runnable {
    final Activity activity;
    final String content;
    final ImageView imageView;

    QrCodeRenderTask(Activity activity, String content, ImageView imageView) {
        this.activity = activity;
        this.content = content;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // getDimensionPixelSize gives the side of the square in whole pixels.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.qr_code_size);
        final Bitmap bimap = QrCodeUtils.createQrBitmap(this.content, size);

        if (null != bimap) {
            activity.runOnUiThread(new SetQrBitmapTask(this, bimap));
        }
    }
}
