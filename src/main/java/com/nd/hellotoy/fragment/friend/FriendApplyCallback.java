/*
 * Reports the result of a friend application. Success shows a toast and leaves the search screen;
 * failure only shows a toast.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class FriendApplyCallback extends ResultAdapter<String> {
    final ToyApplyFriendClickListener clickListener;
    FriendApplyCallback(ToyApplyFriendClickListener listener){ this.clickListener = listener;}

    @Override
    public void onSuccess(String entity) {
        ToastUtil.showToastRes(R.string.ApplicationHasBeenSubmitted);
        // The search fragment is reached through the click listener that sent the request.
        clickListener.searchFragment.goBack();
    }
    @Override
    public void onErrorCode(int code) {
        ToastUtil.showToastRes(R.string.apply_fail);
    }
}
