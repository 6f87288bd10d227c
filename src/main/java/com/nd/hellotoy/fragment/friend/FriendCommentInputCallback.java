/*
 * Hands the comment popup's result to the friend list. Saved text goes to modifyComment, and empty
 * text only shows a toast.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.famlink.R;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.net.ToastUtil;

class FriendCommentInputCallback extends GroupNameEditPopup.GroupNameEditCallbackAdapter {
    final FragFriendList friendFragment;
    FriendCommentInputCallback(FragFriendList fragment){ this.friendFragment = fragment;}

    @Override
    public void onSave(String input) {
        // selectedItem is read when the popup saves, so it must still hold the intended row at
        // that moment.
        friendFragment.modifyComment(friendFragment.selectedItem, input);
    }

    @Override
    public void onEmpty() {
        ToastUtil.showToastRes(R.string.comment_no_empty);
    }
}
