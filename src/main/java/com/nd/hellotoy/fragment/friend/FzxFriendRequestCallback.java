/*
 * Answers a friend request sent from the search results. Success shows a toast and leaves the
 * screen.
 */
package com.nd.hellotoy.fragment.friend;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.ProgressCallback;

class FzxFriendRequestCallback extends ProgressCallback<Long> {
    final FzxToyItemClickListener itemClickListener;

    FzxFriendRequestCallback(FzxToyItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onSuccess(Long applyId) {
        DimenUtils.showToast("申请已发出，等待对方同意");
        // Code 2300 gets the same toast in onFailure, but does not go back; any other failure
        // shows the server message.
        itemClickListener.fzxFragment.goBack();
    }

    @Override
    public void onFailure(int code, String msg) {
        // code 2300 is reported like a sent application
        if(code == 2300)
            DimenUtils.showToast("申请已发出，等待对方同意");
        else
            DimenUtils.showToast(msg);
    }
}
