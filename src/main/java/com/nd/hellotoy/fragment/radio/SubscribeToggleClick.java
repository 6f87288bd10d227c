/*
 * Subscribe button handler. An album already held (matched by fmId) is unsubscribed; otherwise the
 * time chooser opens, and subscribing waits until a time is chosen.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;

class SubscribeToggleClick implements View.OnClickListener {

    final FragRadioAlbumList list;

    SubscribeToggleClick(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if (RadioManager.getInstance().containsItem(list.album)) {
            list.unsubscribe(list.album);
        } else {
            list.showTimeChooser();
        }
    }
}
