/*
 * Fills FragQrShowGroupInfo from a group-detail reply: avatar, member count, name, number, owner
 * and a QR code. A null reply shows a not-found toast, and any error code shows a connection
 * toast; in both cases the views are left as they were.
 */
package com.nd.hellotoy.fragment.toy;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.QrCodeUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class GroupDetailCallback3 extends ResultAdapter<MsgEntity.GroupDetial> {

    final FragQrShowGroupInfo fragment;

    GroupDetailCallback3(FragQrShowGroupInfo fragQrShowGroupInfo) {
        this.fragment = fragQrShowGroupInfo;
    }

    @Override
    public void onSuccess(MsgEntity.GroupDetial ret) {
        if (ret != null) {
            ImageLoaderUtils.getInstance().displayImage(ret.url, this.fragment.avatarView);

            if (ret.userList != null) {
                // When userList is present, the count is the sum of both list sizes, e.g. 3 users
                // and 2 toys give "5". A null userList shows "0".
                final int count = ret.userList.size() + ret.toyList.size();
                final String countText = String.format(ResourceUtils.getString(R.string.HowManyPeople), "" + count);
                this.fragment.countText.setText(countText);
            } else {
                final String countText = String.format(ResourceUtils.getString(R.string.HowManyPeople), "0");
                this.fragment.countText.setText(countText);
            }

            this.fragment.nameText.setText(ret.groupName);
            // The number shown comes from the fragment's own groupId, while the QR payload below
            // uses ret.groupId with a "group:" prefix.
            this.fragment.numberText.setText(this.fragment.groupId + "");
            this.fragment.ownerText.setText(ret.ownerName);
            QrCodeUtils.showQrCodeAsync(fragment.activity, this.fragment.qrcodeView, "group:" + ret.groupId);
        } else {
            ToastUtil.showToastRes(R.string.NotFind);
        }
    }

    @Override
    public void onErrorCode(int code) {
        ToastUtil.showToastRes(R.string.network_connect_error);
    }
}
