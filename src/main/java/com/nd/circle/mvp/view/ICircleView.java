/*
 * Implemented by the moment screens; CirclePresenter's callbacks call the result methods only
 * after a successful answer, and onComment calls onCommentConfigChanged directly.
 */
package com.nd.circle.mvp.view;

import com.nd.circle.bean.CommentConfig;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.entity.MomentItem;

/**
 * A screen that shows moments and takes the results of CirclePresenter's requests. Positions are
 * the moment's row, as the request carried it.
 */
public interface ICircleView {

    /**
     * Given by id, not by row.
     */
    void onMomentDeleted(long momentId);

    void onLikeAdded(int position, MsgEntity.User user);

    void onLikeRemoved(int position, long userId);

    /**
     * The comment as the server returned it.
     */
    void onCommentAdded(int position, MomentItem.MomentComment comment);

    /**
     * commentId picks the comment within the moment at position.
     */
    void onCommentRemoved(int position, long commentId);

    /**
     * Shows (View.VISIBLE) or hides (View.GONE) the comment box; config says what the next
     * comment answers, null when the box closes.
     */
    void onCommentConfigChanged(int visibility, CommentConfig config);
}
