/*
 * On a long press of a comment under a moment, looks that comment up by index and opens a
 * CommentDialog for it, passing the adapter's context, its action listener and the moment's list
 * position. Unlike the tap path, this opens no matter who wrote the comment.
 */
package com.nd.circle.moment;

import com.nd.circle.widgets.CommentListView;
import com.nd.circle.widgets.comment.CommentDialog;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

class CommentLongClickListener implements CommentListView.OnItemLongClickListener {
    final MomentAdapter adapter;
    final List comments;
    final int position;

    CommentLongClickListener(MomentAdapter adapter, List comments, int position) {
        this.adapter = adapter;
        this.comments = comments;
        this.position = position;
    }

    @Override
    public void onItemLongClick(int commentPosition) {

        MomentItem.MomentComment comment = (MomentItem.MomentComment) comments.get(commentPosition);

        new CommentDialog(adapter.context, adapter.actionListener, comment, position).show();
    }



}
