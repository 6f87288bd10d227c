/*
 * Image-loader listener for a ToyHeadImageView that runs the default completion handling and then
 * defers notifying the view's own listener.
 */
package com.nd.hellotoy.view.content;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.base.ResourceUtils;

/**
 * 头像图片加载监听
 */
class ToyHeadImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ToyHeadImageView headImage;

    ToyHeadImageLoadingListener(ToyHeadImageView param) {
        super();
        this.headImage = param;
    }

    // 加载完成后延迟通知头像控件的加载监听
    @Override
    public void onLoadingComplete(String param1, View param2, Bitmap param3) {
        super.onLoadingComplete(param1, param2, param3);
        // The notification goes through a ToyHeadImageLoadedTask posted via ResourceUtils with a
        // delay of 10, rather than being called directly.
        ResourceUtils.postDelayed(new ToyHeadImageLoadedTask(this, param1, param2, param3), 10L);
    }
}
