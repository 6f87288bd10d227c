/*
 * Runs on the UI thread, posted there by QrCodeRenderTask, and places the rendered bitmap into
 * that task's ImageView.
 */
package com.nd.hellotoy.utils.binding;

import android.graphics.Bitmap;

class SetQrBitmapTask implements Runnable {
    final QrCodeRenderTask renderTask;
    final Bitmap bitmap;

    SetQrBitmapTask(QrCodeRenderTask renderTask, Bitmap bitmap) {
        this.renderTask = renderTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.renderTask.imageView.setImageBitmap(this.bitmap);
    }
}
