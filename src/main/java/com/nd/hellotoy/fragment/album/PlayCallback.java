/*
 * Ends the loading state after a toy play request from the search list and updates
 * playingPosition, the row that counts as playing on the toy.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class PlayCallback extends ResultAdapter<String> {
    final PlayAudioClickListener listener;
    final int position;

    PlayCallback(PlayAudioClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onSuccess(String s) {
        listener.fragment.hideLoading();
        ToastUtil.showToastRes(R.string.OnDemandSuccessful);
        // The row is marked only after the server accepts the request, and the adapter is redrawn
        // so the mark shows.
        listener.fragment.playingPosition = position;
        listener.fragment.resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
        listener.fragment.hideLoading();
        // Error mapping follows OnDemandCallback: 6001 and 2111 show device offline, 2126 and 2127
        // go to ErrorMessages, and any other code shows the generic failure.
        switch (errorCode) {
        case 6001:
        case 2111:
            ToastUtil.showToastRes(R.string.device_offline);
            break;
        default:
            if (errorCode != 2127 && errorCode != 2126) {
                ToastUtil.showToastRes(R.string.OnDemandFail);
            } else {
                ErrorMessages.showError(errorCode);
            }
        }
        // Any error resets playingPosition to -1, so no row counts as playing.
        listener.fragment.playingPosition = -1;
    }
}
