/*
 * Carries one moment and a deleted flag; both fields are final and set once in the constructor.
 */
package com.nd.circle.bean;

import com.nd.toy.api.entity.MomentItem;

/**
 * Posted on the event bus when the detail screen closes after changing a moment, so the list
 * screen can drop it (deleted) or take over its likes and comments.
 */
public class MomentChangedEvent {
    public final MomentItem moment;
    /**
     * True drops the moment from the list; false means its likes and comments replace the listed
     * ones.
     */
    public final boolean deleted;

    public MomentChangedEvent(MomentItem moment, boolean deleted) {
        this.moment = moment;
        this.deleted = deleted;
    }
}
