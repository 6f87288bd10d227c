/*
 * Sends the typed comment through the presenter with the detail view's current comment config. It
 * then hides the input by passing GONE and a null config to onCommentConfigChanged.
 */
package com.nd.circle;

import android.text.TextUtils;
import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.circle.bean.CommentConfig;

class CommentSendListener implements View.OnClickListener {
    final FragCommentDetail detail;

    CommentSendListener(FragCommentDetail fragCommentDetail) {
        detail = fragCommentDetail;
    }

    @Override
    public void onClick(View v) {
        if (detail.commentPresenter != null) {
            // Text is trimmed first, so whitespace-only input counts as empty; that case returns
            // early with a toast and leaves the input bar open.
            String commentContent = detail.commentEditText.getText().toString().trim();
            if (TextUtils.isEmpty(commentContent)) {
                DimenUtils.showToast("评论内容不能为空...");
                return;
            }
            detail.commentPresenter.addComment(commentContent, detail.commentConfig);
        }
        detail.onCommentConfigChanged(View.GONE, (CommentConfig) null);
    }
}
