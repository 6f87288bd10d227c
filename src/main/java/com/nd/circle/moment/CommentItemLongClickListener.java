/*
 * Forwards a long click on a comment row to the adapter's current callback and returns its answer
 * as whether the event was consumed.
 */
package com.nd.circle.moment;

import android.view.View;

import com.nd.toy.api.entity.MomentItem;

class CommentItemLongClickListener implements View.OnLongClickListener {

    final CommentAdapter adapter;
    final MomentItem.MomentComment comment;
    final int position;

    CommentItemLongClickListener(CommentAdapter adapter, MomentItem.MomentComment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.callback != null) {
            return adapter.callback.onItemLongClick(comment, position);
        }

        // Returning false when no callback is set lets the view system treat the long press as
        // unhandled.
        return false;
    }


}
