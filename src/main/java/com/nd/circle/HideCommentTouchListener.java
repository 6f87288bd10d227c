/*
 * Touch listener that closes the comment input: when the activity's comment bar is visible, a
 * touch hides it, clears the comment config and consumes the event; otherwise the touch passes on
 * to the view.
 */
package com.nd.circle;

import android.view.MotionEvent;
import android.view.View;

import com.nd.circle.bean.CommentConfig;

class HideCommentTouchListener implements View.OnTouchListener {

    final FriendCircleAty activity;

    HideCommentTouchListener(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.editBody.getVisibility() == View.VISIBLE) {
            activity.onCommentConfigChanged(View.GONE, (CommentConfig) null);
            return true;
        }
        return false;

    }
}
