/*
 * Opens the detail view's action popup at the tapped view. First it relabels the popup's first
 * action to cancel when the current user already likes the moment, and to like otherwise.
 */
package com.nd.circle;

import android.view.View;

import com.nd.circle.bean.ActionItem;
import com.nd.hellotoy.utils.binding.UserSession;

class LikeToggleListener implements View.OnClickListener {
    final FragCommentDetail detail;

    LikeToggleListener(FragCommentDetail fragCommentDetail) {
        detail = fragCommentDetail;
    }

    @Override
    public void onClick(View view) {
        boolean favor = detail.moment.isLike(UserSession.getUserId());

        if (favor) {
            detail.actionPopup.getActions().get(0).title = "取消";
        } else {
            detail.actionPopup.getActions().get(0).title = "赞";
        }

        detail.actionPopup.update();
        detail.actionPopup.show(view);
    }
}
