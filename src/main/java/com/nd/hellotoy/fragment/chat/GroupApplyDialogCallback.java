/*
 * Dialog listener for the group search screen. On confirm it fills the ApplyToJoinGroupContent
 * resource with the signed-in user's nickname. It then sends that text with the stored group id
 * through AlbumApi.setAlbumName, and SubmitCallback handles the reply.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.AlbumApi;

class GroupApplyDialogCallback extends TipsDialog.SimpleActionListener {
    final FragGroupSearchAdd fragment;
    final long groupId;

    GroupApplyDialogCallback(FragGroupSearchAdd searchAdd, long l) {
        fragment = searchAdd;
        groupId = l;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        // With no current user the message stays empty, and the request is still sent.
        String message = "";
        MsgEntity.User currentUser = UserSession.getCurrentUser();
        if (currentUser != null) {
            message = String.format(ResourceUtils.getString(R.string.ApplyToJoinGroupContent), currentUser.nickName);
        }
        AlbumApi.setAlbumName(groupId, message, new SubmitCallback(this));
    }
}
