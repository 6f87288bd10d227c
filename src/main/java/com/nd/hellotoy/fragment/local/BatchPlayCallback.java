/*
 * Reports the outcome of a batch play request. Success shows a toast; failure passes the error
 * code to DownloadHelper.showPlayError with the page's play-failed text, and the server message is
 * not used.
 */
package com.nd.hellotoy.fragment.local;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.DownloadHelper;

class BatchPlayCallback implements AsyncCallback
{

    final FragBatchPlay play;


    BatchPlayCallback(FragBatchPlay play)
    {
        this.play = play;
    }


    @Override
    public void onSuccess()
    {
        DimenUtils.showToast(R.string.PlaySuccessful);

    }


    @Override
    public void onFailure(int errorNo, String strMsg)
    {
        DownloadHelper.showPlayError(errorNo, play.getString2(R.string.PlayFail));
    }

}
