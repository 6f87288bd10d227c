/*
 * Handles the GroupInfo reply to a group image change. A non-null reply triggers a group-detail
 * reload with no listener and shows the returned icon in the avatar view. Both outcomes dismiss
 * the picture popup.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class ImageUploadResultCallback extends ResultAdapter<MsgEntity.GroupInfo> {
    final FragGroupDetail detail;

    ImageUploadResultCallback(FragGroupDetail groupDetail) {
        detail = groupDetail;
    }

    @Override
    public void onSuccess(MsgEntity.GroupInfo info) {
        if (info != null) {
            GroupManager.getInstance().loadGroupDetail((GroupManager.GroupDetailListener) null);
            ImageLoaderUtils.getInstance().displayImage(info.icon, detail.avatarImage);
        }
        // The success toast is shown even when info is null; error codes skip it.
        DimenUtils.showToast(R.string.group_img_upload_suc);
        detail.picPopup.dismiss();
    }

    @Override
    public void onErrorCode(int errCode) {
        detail.picPopup.dismiss();
    }
}
