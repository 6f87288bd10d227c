/*
 * Shows a toast saying whether the icon change requested by CoverImageUploadListener worked; the
 * failure code and message are not used.
 */
package com.nd.hellotoy.fragment.square;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.cy.widgetlibrary.utils.DimenUtils;

class CoverUpdateCallback implements AsyncCallback {

    final CoverImageUploadListener parent;

    CoverUpdateCallback(CoverImageUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        DimenUtils.showToast("图片更新成功");
    }

    @Override
    public void onFailure(int i, String s) {
        DimenUtils.showToast("图片更新失败");
    }
}
