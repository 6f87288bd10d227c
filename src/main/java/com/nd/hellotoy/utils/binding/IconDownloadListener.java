/*
 * Turns an upload result into IconManager callbacks. A non-empty URL goes to onSuccess. An empty
 * one only shows a toast, and the callback is not called. An error code calls onFailure. A null
 * callback is skipped.
 */
package com.nd.hellotoy.utils.binding;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class IconDownloadListener extends ResultAdapter<String> {
    final IconManager.IconCallback callback;
    final IconManager manager;

    IconDownloadListener(IconManager manager, IconManager.IconCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url) {
        if (StringUtils.isEmpty(url)) {
            ToastUtil.showMessage("url == null");
        } else if (null != callback) {
            callback.onSuccess(url);
        }
    }

    @Override
    public void onErrorCode(int code) {
        if (null != callback) {
            callback.onFailure();
        }
    }
}
