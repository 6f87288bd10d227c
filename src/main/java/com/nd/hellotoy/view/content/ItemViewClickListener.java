package com.nd.hellotoy.view.content;

import android.view.View;

/**
 * Passes a click on the item to the item view's listener, with the item's own view and not the
 * clicked one.
 */
class ItemViewClickListener implements View.OnClickListener {
    final IMBaseItemView itemView;

    ItemViewClickListener(IMBaseItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.clickListener != null) {
            itemView.clickListener.onItemClick(itemView.view);
        }
    }
}
