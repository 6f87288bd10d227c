package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.platformtools.Util;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, its old openapi package): a shared message with its
 * title, description and thumbnail (plain data).
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** Keeps the image, compressed, as the thumbnail; the bitmap itself stays usable. */
    public final void setThumbImage(Bitmap image) {
        this.thumbData = Util.bmpToByteArray(image, false);
    }
}
