/*
 * Leaves the FragFriendListFzx screen when the quitZone call ends, whether it succeeded or failed.
 * The failure code and message are not shown.
 */
package com.nd.hellotoy.fragment.friend;

import cn.nd.httpcloud.async.abs.AsyncCallback;

class FzxLoadFriendsCallback implements AsyncCallback {
    final FzxLoadFriendsClickListener clickListener;
    FzxLoadFriendsCallback(FzxLoadFriendsClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void onSuccess() {
        clickListener.fzxFragment.goBack();
    }
    @Override
    public void onFailure(int code, String msg) {
        clickListener.fzxFragment.goBack();
    }
}
