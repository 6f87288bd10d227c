/*
 * Implemented by CirclePresenter, which sends each action to the server and answers through
 * ICircleView with the same position.
 */
package com.nd.circle.contract.view;

import com.nd.circle.bean.CommentConfig;
import com.nd.toy.api.entity.MomentItem;

/**
 * What a moment row asks for: like, unlike, open the comment box, delete the moment, delete a
 * comment. Positions are rows of the moment list, handed back to the screen with the result.
 */
public interface MomentActionListener {

    /**
     * A like by the current user on the moment in this row.
     */
    void onLike(long momentId, int position);

    /**
     * @param userId the user whose like is taken back (the current user)
     */
    void onUnlike(long momentId, int position, long userId);

    /**
     * Opens the comment box for the moment, or for a reply, as the config says.
     */
    void onComment(CommentConfig config);

    void onDelete(long momentId);

    /**
     * position is the moment's row; the comment itself names its moment and its id.
     */
    void deleteComment(int position, MomentItem.MomentComment comment);
}
