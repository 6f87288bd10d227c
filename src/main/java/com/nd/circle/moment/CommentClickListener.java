/*
 * Handles a tap on one comment under a moment. If the signed-in user wrote the comment, it opens a
 * CommentDialog for that comment; otherwise it asks the adapter's action listener to start a reply
 * to the comment's author. The moment's list position and the comment's index within comments are
 * both passed on, so the receiver can locate what to update.
 */
package com.nd.circle.moment;

import com.nd.circle.bean.CommentConfig;
import com.nd.circle.utils.UserUtils;
import com.nd.circle.widgets.CommentListView;
import com.nd.circle.widgets.comment.CommentDialog;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

class CommentClickListener implements CommentListView.OnItemClickListener {

    final MomentAdapter adapter;
    final List comments;
    final int position;
    final MomentItem item;

    CommentClickListener(MomentAdapter adapter, List comments, int position, MomentItem item) {
        this.adapter = adapter;
        this.comments = comments;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onItemClick(int commentPosition) {

        // commentPosition must index into the same comments list the row was bound with; the raw
        // List element is cast to MomentComment.
        MomentItem.MomentComment comment = (MomentItem.MomentComment) comments.get(commentPosition);

        if (UserUtils.isCurrentUser(comment.user.userId)) {

            CommentDialog dialog = new CommentDialog(adapter.context, adapter.actionListener, comment, this.position);
            dialog.show();

        } else {
            // A reply needs the action listener; when none is set, a tap on another user's comment
            // has no effect.
            if (adapter.actionListener != null) {
                CommentConfig config = new CommentConfig();
                config.momentId = item.momentId;
                config.circlePosition = this.position;
                config.commentPosition = commentPosition;
                // REPLY with replyUser set to the comment's author marks this as an answer to that
                // person rather than a top-level comment on the moment.
                config.commentType = CommentConfig.Type.REPLY;
                config.replyUser = comment.user;

                adapter.actionListener.onComment(config);
            }
        }

    }
}
