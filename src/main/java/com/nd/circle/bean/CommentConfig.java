/*
 * Filled when the comment box opens and read by CirclePresenter.addComment when the text is sent.
 */
package com.nd.circle.bean;

import com.nd.toy.api.MsgEntity;

/**
 * What the comment box is about to send: the moment, its row in the list, and for a reply the
 * comment row and the user replied to.
 */
public class CommentConfig {

    /**
     * PUBLIC comments on the moment itself; REPLY answers another user's comment.
     */
    public enum Type {
        PUBLIC, REPLY
    }

    /**
     * The target moment, for a reply as well as for a public comment.
     */
    public long momentId;
    /**
     * Row of the moment in the list (0 on the detail screen).
     */
    public int circlePosition;
    /**
     * Row of the replied comment inside the moment's comment list; used for REPLY only.
     */
    public int commentPosition;
    /**
     * addComment reads replyUser only when this is REPLY.
     */
    public Type commentType;
    /**
     * The author of the replied comment; null for a PUBLIC comment.
     */
    public MsgEntity.User replyUser;
}
