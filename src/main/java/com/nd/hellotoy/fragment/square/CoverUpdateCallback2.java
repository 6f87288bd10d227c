/*
 * Reports the outcome of saving an album icon through UpdateAlbum.setIcon with a success or
 * failure toast; the failure code and message are not shown to the user.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import cn.nd.httpcloud.async.abs.AsyncCallback;

class CoverUpdateCallback2 implements AsyncCallback {
    final AlbumCoverUploadCallback2 parent;

    CoverUpdateCallback2(AlbumCoverUploadCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        DimenUtils.showToast("图片更新成功");
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast("图片更新失败");
    }
}
