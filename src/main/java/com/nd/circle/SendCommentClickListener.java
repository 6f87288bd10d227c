/*
 * Send button of the comment bar: it posts the trimmed text with the current comment config
 * through the presenter, then hides the bar; blank text shows a toast and keeps the bar open.
 */
package com.nd.circle;

import android.text.TextUtils;
import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.circle.bean.CommentConfig;

class SendCommentClickListener implements View.OnClickListener {

    final FriendCircleAty activity;

    SendCommentClickListener(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a presenter nothing is sent, but the bar is still closed below.
        if (null != activity.commentPresenter) {
            String content = activity.commentEditText.getText().toString().trim();
            // Trimming first means input of only spaces counts as empty.
            if (TextUtils.isEmpty(content)) {
                DimenUtils.showToast("评论内容不能为空...");

                return;
            }
            activity.commentPresenter.addComment(content, activity.commentConfig);

        }
        // Passing null clears the comment config, so the next comment starts without a reply
        // target.
        activity.onCommentConfigChanged(View.GONE, (CommentConfig) null);

    }

}
