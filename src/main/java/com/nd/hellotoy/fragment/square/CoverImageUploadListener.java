/*
 * Handles the result of a cover image upload for FragCreateAlbumDetail. On success the small image
 * URL is stored and shown in the album icon view; on failure a send_img_fail toast appears.
 * Loading is hidden either way.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.toy.api.album.request.UpdateAlbum;

class CoverImageUploadListener implements IconManager.IconCallback {

    final FragCreateAlbumDetail fragment;

    CoverImageUploadListener(FragCreateAlbumDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String smallUrl) {
        fragment.hideLoading();
        fragment.iconUrl = smallUrl;
        ImageLoaderUtils.getInstance().displayImage(smallUrl, fragment.albumIcon);
        // The album's icon is changed right away only when albumId is already positive, as set by
        // AlbumIdCallback or AlbumCreateResultCallback.
        if (fragment.albumId > 0) {
            // 直接修改专辑图像
            UpdateAlbum.setIcon(fragment.albumId, fragment.iconUrl, new CoverUpdateCallback(this));
        }
    }

    @Override
    public void onFailure() {
        fragment.hideLoading();
        DimenUtils.showToast(R.string.send_img_fail);
    }
}
