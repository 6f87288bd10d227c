/*
 * Handles the server reply to an album play request started by MediaItemActionHandler.playAlbum:
 * it hides the loading indicator shown there and toasts the outcome.
 */
package com.nd.hellotoy.fragment.local;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class AlbumPlayCallback extends ResultAdapter<String>
{

    final MediaItemActionHandler presenter;


    AlbumPlayCallback(MediaItemActionHandler presenter)
    {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String data)
    {
        presenter.activity.hideLoading();
        DimenUtils.showToast(R.string.album_play_suc);

    }


    @Override
    public void onErrorCode(int errorNo)
    {
        presenter.activity.hideLoading();
        // Error codes 6001 and 2111 show the device-offline message, 2128 goes through the shared
        // ErrorMessages lookup, and every other code shows the generic on-demand failure.
        if (errorNo == 6001 || errorNo == 2111)
            DimenUtils.showToast(R.string.device_offline);
        else if (errorNo == 2128)
            ErrorMessages.showError(errorNo);
        else
            DimenUtils.showToast(R.string.OnDemandFail);
    }

}
