/*
 * Mutable holder of one menu entry's text.
 */
package com.nd.circle.bean;

/**
 * One entry of the like/comment menu. The title is what the entry shows; the like entry switches
 * it between "赞" and "取消", and its handlers read it back to tell like from unlike.
 */
public class ActionItem {
    /**
     * Public and not final, so the menu can rewrite the text in place.
     */
    public CharSequence title;

    public ActionItem(CharSequence title) {
        this.title = title;
    }
}
