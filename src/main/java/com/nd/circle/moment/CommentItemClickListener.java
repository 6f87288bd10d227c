/*
 * Forwards a click on a comment row to the adapter's current callback, with the comment and row
 * position captured at bind time; with no callback set, the click is ignored.
 */
package com.nd.circle.moment;

import android.view.View;

import com.nd.toy.api.entity.MomentItem;

class CommentItemClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final MomentItem.MomentComment comment;
    final int position;

    CommentItemClickListener(CommentAdapter adapter, MomentItem.MomentComment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            adapter.callback.onItemClick(comment, position);
        }

    }


}
