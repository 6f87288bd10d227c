/*
 * Turns the result of the play request into a toast, always after dismissing the album fragment's
 * wait dialog.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 故事机 - 专辑详情 - 播放专辑，接口回调
 */
class AlbumPlayResultCallback extends ResultAdapter<String> {
    final AlbumPlayClickListener parent;

    AlbumPlayResultCallback(AlbumPlayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String obj) {
        parent.album.waitDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.album_play_suc);
    }

    @Override
    public void onErrorCode(int code) {
        parent.album.waitDialog.dismissIfShowing();
        // Codes 6001 and 2111 both show the device-offline message. Code 2128 is handed to
        // ErrorMessages.showError, and any other code shows the generic on-demand failure text.
        if (code == 6001 || code == 2111) {
            DimenUtils.showToast(R.string.device_offline);
        } else if (code == 2128) {
            ErrorMessages.showError(code);
        } else {
            DimenUtils.showToast(ResourceUtils.getString(R.string.OnDemandFail));
        }
    }
}
