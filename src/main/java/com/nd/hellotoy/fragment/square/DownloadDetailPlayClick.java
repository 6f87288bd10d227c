/*
 * Play button handler that needs a current toy and a loaded album, then sends getToyCount for that
 * album with DownloadDetailPlayCallback.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;

class DownloadDetailPlayClick implements View.OnClickListener {
    final FragAlbumDownloadDetail detail;

    DownloadDetailPlayClick(FragAlbumDownloadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // A current toy id of 0 stops the click with the no_toy toast before anything else is
        // checked.
        if (UserSession.getCurrentToyId() == 0l) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        if (detail.album != null) {
            // While allowLoad is false, the click refreshes the collection and no play request is
            // sent.
            if (!detail.allowLoad) {
                detail.refreshCollection();
                return;
            }
            // The wait message is set before the request, and the callback dismisses the dialog on
            // either outcome.
            detail.waitDialog.setMessageResId(R.string.wait_hint);
            ToyApi.ItemApi.getToyCount(UserSession.getCurrentToyId(), detail.album.albumId, detail.album.albumType, new DownloadDetailPlayCallback(this));
        }
    }
}
