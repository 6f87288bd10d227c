/*
 * Reports the result of asking the device to play the whole album. The loading dialog is hidden
 * first either way, and a success shows album_play_suc.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.cy.widgetlibrary.utils.DimenUtils;

class PlayAlbumCallback extends ResultAdapter<String>
{
    final FragUserUploadMediaList fragment;

    PlayAlbumCallback(FragUserUploadMediaList fraguseruploadmedialist)
    {
        super();
        fragment = fraguseruploadmedialist;
    }

    @Override
    public void onErrorCode(int i)
    {
        fragment.loadingHelper.dismissIfShowing();
        // Codes 6001 and 2111 show device_offline, and 2128 goes to ErrorMessages.showError. Every
        // other code shows the same OnDemandFail text used for single items.
        if (i == 6001 || i == 2111)
        {
            DimenUtils.showToast(R.string.device_offline);
        } else
        {
            if (i == 2128)
            {
                ErrorMessages.showError(i);
                return;
            }
            DimenUtils.showToast(R.string.OnDemandFail);
            return;
        }
    }

    @Override
    public void onSuccess(String s)
    {
        fragment.loadingHelper.dismissIfShowing();
        DimenUtils.showToast(R.string.album_play_suc);
    }
}
