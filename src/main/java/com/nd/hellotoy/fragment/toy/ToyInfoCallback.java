/*
 * Fills FragShowToyInfo from a toy lookup: the avatar, the name, a QR code with a "toy:" prefix,
 * and the add-friend handler. Loading is hidden on both the success and the error path.
 */
package com.nd.hellotoy.fragment.toy;

import android.text.TextUtils;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.utils.binding.QrCodeUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class ToyInfoCallback extends ResultAdapter<MsgEntity.Toy>{

    final FragShowToyInfo fragment;

    ToyInfoCallback(FragShowToyInfo fragShowToyInfo) {
        this.fragment = fragShowToyInfo;
    }

    @Override
    public void onSuccess(MsgEntity.Toy ret) {
        this.fragment.hideLoading();

        // The reply is stored even when it is null. In that case the views stay as they were, and
        // the add-friend button gets no listener from here.
        this.fragment.toy = ret;
        if (this.fragment.toy != null) {
            if (!TextUtils.isEmpty(this.fragment.toy.icon)) {
                ImageLoaderUtils.getInstance().displayImage(this.fragment.toy.icon, this.fragment.avatarView);
            }

            if (!TextUtils.isEmpty(this.fragment.toy.nickName)) {
                this.fragment.nameText.setText(this.fragment.toy.nickName);
            } else {
                // An empty nickname clears the name text instead of keeping an earlier value.
                this.fragment.nameText.setText("");
            }

            QrCodeUtils.showQrCodeAsync(this.fragment.activity, this.fragment.qrCodeView, "toy:" + this.fragment.toy.toyId);
            this.fragment.addFriendButton.setOnClickListener(new FriendRequestClickListener(this));
        }
    }

    @Override
    public void onErrorCode(int code) {
        this.fragment.hideLoading();
        DimenUtils.showToast("查询玩具信息失败");
    }
}
