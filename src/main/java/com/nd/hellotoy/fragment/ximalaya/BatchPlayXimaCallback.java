/*
 * Reports the result of a batch play request: a success toast, or on failure the error code passed
 * to DownloadHelper together with the owner's play-failed text.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.bs.process.DownloadHelper;

import cn.nd.httpcloud.async.abs.AsyncCallback;

class BatchPlayXimaCallback implements AsyncCallback {
    final FragBatchPlayXima owner;

    BatchPlayXimaCallback(FragBatchPlayXima xima) {
        owner = xima;
    }

    @Override
    public void onSuccess() {
        DimenUtils.showToast(R.string.PlaySuccessful);
    }

    @Override
    public void onFailure(int i, String s) {
        DownloadHelper.showPlayError(i, owner.getString2(R.string.PlayFail));
    }
}
