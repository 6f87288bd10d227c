/*
 * While the comment input body is visible, a touch hides it, clears the config and is consumed by
 * returning true. Otherwise it returns false, so the touch proceeds normally.
 */
package com.nd.circle;

import android.view.MotionEvent;
import android.view.View;

import com.nd.circle.bean.CommentConfig;

class CommentTouchListener implements View.OnTouchListener {
    final FragCommentDetail detail;

    CommentTouchListener(FragCommentDetail fragCommentDetail) {
        detail = fragCommentDetail;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detail.editTextBody.getVisibility() == View.VISIBLE) {
            detail.onCommentConfigChanged(View.GONE, (CommentConfig) null);
            return true;
        }
        return false;
    }
}
