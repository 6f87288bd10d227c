/*
 * Confirm button of the change-subscription dialog, built with the new item, its position and the
 * title of the subscription it replaces.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;

import com.nd.toy.api.MsgEntity.FmDetail;

class SubscribeClickListener implements View.OnClickListener {

    final FragRadioAlbumList list;
    final FmDetail item;
    final int position;
    final String title;

    SubscribeClickListener(FragRadioAlbumList list, FmDetail item, int position, String title) {
        this.list = list;
        this.item = item;
        this.position = position;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // Subscribes with 1 as the second argument. The held subscription with that title is
        // removed at once, before the server replies, and then the dialog closes.
        list.subscribe(item, 1, position);
        RadioManager.getInstance().removeItemByName(title);
        list.subscribeDialog.dismiss();
    }
}
