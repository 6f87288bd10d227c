/*
 * Turns row actions into ToyApi.MomentApi requests, each with its own callback that carries the
 * row, moment or ids the view needs later. The view changes only when a callback succeeds; a
 * failure shows a toast and leaves the screen as it was. The view is the presenter's only state,
 * and the callbacks read it.
 */
package com.nd.circle.mvp.presenter;

import android.view.View;

import com.nd.circle.bean.CommentConfig;
import com.nd.circle.contract.view.MomentActionListener;
import com.nd.circle.mvp.view.ICircleView;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MomentItem;

/**
 * Sends the moment actions of the list and detail screens to the server and hands each result
 * back to the screen; the screen changes its list only when the server has accepted the action.
 */
public class CirclePresenter implements MomentActionListener {

    /**
     * Package-visible; the callbacks in this package call its methods.
     */
    final ICircleView view;

    public CirclePresenter(ICircleView view) {
        this.view = view;
    }

    /**
     * On success the current user is added to the moment's likes at this row.
     */
    @Override
    public void onLike(long momentId, int position) {
        // setMomentPrivate sends momentLike; true asks for a like
        ToyApi.MomentApi.setMomentPrivate(momentId, true, new LikeAddedCallback(this, position));
    }

    @Override
    public void onUnlike(long momentId, int position, long userId) {
        // userId travels to the callback, so the view removes that user's like.
        ToyApi.MomentApi.setMomentPrivate(momentId, false, new LikeRemovedCallback(this, position, userId));
    }

    /**
     * Only opens the comment box; addComment sends what is typed there.
     */
    @Override
    public void onComment(CommentConfig config) {
        // No request is made here.
        view.onCommentConfigChanged(View.VISIBLE, config);
    }

    @Override
    public void onDelete(long momentId) {
        ToyApi.MomentApi.deleteMoment(momentId, new MomentRemovedCallback(this, momentId));
    }

    /**
     * The comment is found by its own moment and id; position is the row handed back.
     */
    @Override
    public void deleteComment(int position, MomentItem.MomentComment comment) {
        // The request uses the comment's own momentId.
        ToyApi.MomentApi.deleteComment(comment.momentId, comment.id, new CommentRemovedCallback(this, position, comment.id));
    }

    /**
     * Sends a comment as the current user on the moment the config names; a REPLY goes to the
     * config's reply user. Without a config there is nothing to comment on.
     */
    public void addComment(String content, CommentConfig config) {
        if (config == null) {
            return;
        }
        // 0 is sent for a public comment and for a reply that has no reply user.
        long replyUserId = 0;
        // A REPLY to user 42 sends 42; a PUBLIC comment sends 0 even when replyUser is set.
        if (config.commentType == CommentConfig.Type.REPLY && config.replyUser != null) {
            replyUserId = config.replyUser.userId;
        }
        // The callback gets circlePosition, the moment's row, not commentPosition.
        ToyApi.MomentApi.addMomentComment(config.momentId, UserSession.getUserId(), replyUserId, content,
                new CommentAddedCallback(this, config.circlePosition));
    }
}
