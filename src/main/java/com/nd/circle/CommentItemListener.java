/*
 * Handles taps and long presses on comments in a moment's detail view, using the activity,
 * presenter and moment held by the given FragCommentDetail. A tap on the current user's own
 * comment, or any long press, opens a CommentDialog. A tap on another user's comment asks the
 * presenter to start a reply aimed at that comment's author.
 */
package com.nd.circle;

import com.nd.circle.bean.CommentConfig;
import com.nd.circle.moment.CommentAdapter;
import com.nd.circle.utils.UserUtils;
import com.nd.circle.widgets.comment.CommentDialog;
import com.nd.toy.api.entity.MomentItem;

class CommentItemListener implements CommentAdapter.CommentActionCallback {
    final FragCommentDetail detail;

    CommentItemListener(FragCommentDetail fragCommentDetail) {
        detail = fragCommentDetail;
    }

    @Override
    public void onItemClick(MomentItem.MomentComment commentEntity, int position) {
        // Ownership is decided by the comment author's user id. The dialog branch passes the
        // presenter even when it is null, while the reply branch needs it.
        if (UserUtils.isCurrentUser(commentEntity.user.userId)) {
            CommentDialog dialog = new CommentDialog(detail.activity, detail.commentPresenter, commentEntity, 0);
            dialog.show();
        } else if (detail.commentPresenter != null) {
            CommentConfig config = new CommentConfig();
            config.momentId = detail.moment.momentId;
            config.commentPosition = position;
            //回复评论的评论
            config.commentType = CommentConfig.Type.REPLY;
            config.replyUser = commentEntity.user;
            detail.commentPresenter.onComment(config);
        }
    }

    @Override
    public boolean onItemLongClick(MomentItem.MomentComment commentEntity, int position) {
        CommentDialog dialog = new CommentDialog(detail.activity, detail.commentPresenter, commentEntity, 0);
        dialog.show();
        return true;
    }
}
