/*
 * On success, posts a group chat reload and reloads the fragment's friend list. On failure, code
 * 2302 gets its own fixed toast and any other code shows the server message.
 */
package com.nd.hellotoy.fragment.friend;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.fragment.FragGroupChat;

class FzxRequestCallback implements AsyncCallback {
    final FragFriendListFzx fzxFragment;
    FzxRequestCallback(FragFriendListFzx fragment){ this.fzxFragment = fragment;}

    @Override
    public void onSuccess() {
        FragGroupChat.postReload();
        fzxFragment.loadFriendList();
    }

    @Override
    public void onFailure(int code, String msg) {
        if(code == 2302){
            DimenUtils.showToast("亲，请求已失效,无法通过哦");
        }
        else{
            DimenUtils.showToast(msg);
        }
    }
}
