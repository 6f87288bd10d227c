/*
 * Receives the result of an album cover upload in FragCustomAlbumMediaList. On success it shows
 * the new image and saves its url as the album icon; on failure it only hides loading and shows a
 * toast.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.toy.api.album.request.UpdateAlbum;

class AlbumCoverUploadCallback2 implements IconManager.IconCallback {
    final FragCustomAlbumMediaList list;

    AlbumCoverUploadCallback2(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(String url) {
        list.hideLoading();
        // The image is displayed before UpdateAlbum.setIcon answers, and CoverUpdateCallback2 only
        // shows toasts, so a failed save does not revert the shown image.
        ImageLoaderUtils.getInstance().displayImage(url, this.list.albumIcon);
        UpdateAlbum.setIcon(this.list.albumInfo.albumId, url, new CoverUpdateCallback2(this));
    }

    @Override
    public void onFailure() {
        list.hideLoading();
        DimenUtils.showToast(R.string.send_img_fail);
    }
}
