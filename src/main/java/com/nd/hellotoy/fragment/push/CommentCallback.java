/*
 * Handles the result of fetching the moment behind a comment message. A returned moment opens its
 * comment detail screen in the center's activity. A null moment or a failed request both show the
 * same fixed toast.
 */
package com.nd.hellotoy.fragment.push;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.circle.FriendCircleLauncher;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.entity.MomentItem;

class CommentCallback extends ProgressCallback<MomentItem> {
    final FragMsgCenter center;

    CommentCallback(FragMsgCenter fragMsgCenter) {
        this.center = fragMsgCenter;
    }

    @Override
    public void onSuccess(MomentItem momentItem) {
        if (momentItem != null) {
            FriendCircleLauncher.showCommentDetail(this.center.activity, momentItem);
        } else {
            DimenUtils.showToast("\u8bc4\u8bba\u5df2\u5931\u6548");
        }
    }

    @Override
    public void onFailure(int erroCode, String errorMsg) {
        DimenUtils.showToast("\u8bc4\u8bba\u5df2\u5931\u6548");
    }
}
