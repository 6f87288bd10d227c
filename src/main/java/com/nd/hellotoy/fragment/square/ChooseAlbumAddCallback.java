/*
 * Result callback for adding to a chosen album; both outcomes hide the loading indicator first.
 * Success shows add_suc and closes the page, while an error code only shows add_fail and leaves
 * the page open.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

class ChooseAlbumAddCallback extends ResultAdapter<String> {
    final FragChooseAlbum album;

    ChooseAlbumAddCallback(FragChooseAlbum album) {
        this.album = album;
    }

    @Override
    public void onSuccess(String s) {
        album.hideLoading();
        DimenUtils.showToast(R.string.add_suc);
        album.closePage();
    }

    @Override
    public void onErrorCode(int errorCode) {
        album.hideLoading();
        DimenUtils.showToast(R.string.add_fail);
    }
}
