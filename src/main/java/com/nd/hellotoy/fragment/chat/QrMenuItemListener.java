/*
 * Options menu for the group QR screen. Position 0 opens a name editor prefilled with the cached
 * group name, or a fixed default when that name is empty. QrSaveDialogCallback then saves the QR
 * image under the entered name. Other positions and cancel do nothing.
 */
package com.nd.hellotoy.fragment.chat;

import android.text.TextUtils;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.hellotoy.view.pop.PopListItems;
import com.nd.toy.api.MsgEntity;

class QrMenuItemListener implements PopListItems.PopListItemsCallback {
    final FragGroupQrInfo info;

    QrMenuItemListener(FragGroupQrInfo qrInfo) {
        info = qrInfo;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            GroupNameEditPopup editPopup = new GroupNameEditPopup(
                    info.activity,
                    new QrSaveDialogCallback(this));
            MsgEntity.GroupDetial detial = UserSession.getGroupDetail();
            editPopup.showEditor("保存家庭圈二维码",
                    "请输入二维码图片名称", TextUtils.isEmpty(detial.groupName) ? "家庭圈" : detial.groupName);
        }
    }

    @Override
    public void onCancel() {

    }
}
