/*
 * Handles the server's answer after a new group picture is set. Either outcome closes the picture
 * popup.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class GroupImageUploadCallback extends ResultAdapter<MsgEntity.GroupInfo> {
    final FragGroupSetting owner;

    GroupImageUploadCallback(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MsgEntity.GroupInfo groupInfo) {
        // A non-null reply reloads the group detail without a listener and shows the returned icon
        // in the avatar view. The success toast is shown even when the reply is null.
        if (groupInfo != null) {
            GroupManager.getInstance().loadGroupDetail((GroupManager.GroupDetailListener) null);

            ImageLoaderUtils.getInstance().displayImage(groupInfo.icon, owner.avatarImage);
        }

        DimenUtils.showToast(R.string.group_img_upload_suc);

        owner.picPopup.dismiss();
    }

    @Override
    public void onErrorCode(int code) {
        // An error closes the popup without any message.
        owner.picPopup.dismiss();
    }
}
