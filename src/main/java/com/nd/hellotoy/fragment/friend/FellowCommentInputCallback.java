/*
 * Hands the comment popup's result to the fellow list. Saved text goes to modifyComment, and empty
 * text only shows a toast.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.famlink.R;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.net.ToastUtil;

class FellowCommentInputCallback extends GroupNameEditPopup.GroupNameEditCallbackAdapter {
    final FragFellowList fellowFragment;
    FellowCommentInputCallback(FragFellowList fragment){ this.fellowFragment = fragment;}

    @Override
    public void onSave(String input) {
        // selectedItem is read when the popup saves, not when it opens, so it must still hold the
        // intended row at that moment.
        fellowFragment.modifyComment(fellowFragment.selectedItem, input);
    }

    @Override
    public void onEmpty() {
        ToastUtil.showToastRes(R.string.comment_no_empty);
    }
}
