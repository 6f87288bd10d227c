/*
 * AsyncTaskCallback for adding an album to the download list. Both outcomes dismiss the wait
 * dialog first. They then show has_add_to_download_list or OnDemandFail, each fetched as a string
 * through ResourceUtils.
 */
package com.nd.hellotoy.fragment.square;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.cy.widgetlibrary.utils.DimenUtils;

class DownloadDetailAddCallback implements AsyncTaskCallback {
    final FragAlbumDownloadDetail detail;

    DownloadDetailAddCallback(FragAlbumDownloadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess() {
        detail.waitDialog.dismissIfShowing();
        DimenUtils.showToast(ResourceUtils.getString(R.string.has_add_to_download_list));
    }

    @Override
    public void onFailure(ErrorObject errorObject) {
        detail.waitDialog.dismissIfShowing();
        DimenUtils.showToast(ResourceUtils.getString(R.string.OnDemandFail));
    }
}
