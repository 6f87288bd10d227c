package com.nd.hellotoy.view.content;

import android.view.View;

/**
 * Passes a click on the fail icon to the item view's resend listener, with the item view and not
 * the clicked one.
 */
class ItemViewClickListener implements View.OnClickListener {
    final IMBaseItemView itemView;

    ItemViewClickListener(IMBaseItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.reSendListener != null) {
            itemView.reSendListener.onReSend(itemView.selfRef);
        }
    }
}
