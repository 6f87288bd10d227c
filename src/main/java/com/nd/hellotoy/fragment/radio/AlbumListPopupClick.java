/*
 * Click handler that only closes the list fragment's subscribe dialog and leaves subscription
 * state as it is.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;

class AlbumListPopupClick implements View.OnClickListener {

    final FragRadioAlbumList list;

    AlbumListPopupClick(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.subscribeDialog.dismiss();
    }
}
