/*
 * Takes the album detail response and, if it has a non-empty description, stores the text on the
 * list fragment and shows it in the description view.
 */
package com.nd.hellotoy.fragment.radio;

import android.text.TextUtils;

import com.nd.toy.api.MsgEntity.FmDetail;
import com.nd.toy.api.ResultAdapter;

class AlbumInfoCallback extends ResultAdapter<FmDetail> {

    final FragRadioAlbumList list;

    AlbumInfoCallback(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(FmDetail response) {
        // A null response or an empty description leaves the text that is already shown, and
        // errors change nothing.
        if (response != null && !TextUtils.isEmpty(response.desc)) {
            list.descText = response.desc;
            list.albumDesc.setText(list.descText);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
    }
}
