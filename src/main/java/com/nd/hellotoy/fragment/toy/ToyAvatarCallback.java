/*
 * Reply to saving a toy avatar for ImageUploadCallback2. Success shows a toast and posts avatarUrl
 * to ToyHeadImageView; failure only shows a toast. Unlike AvatarUploadCallback, it sets no
 * fragment flag.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.view.content.ToyHeadImageView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class ToyAvatarCallback extends ResultAdapter<MsgEntity.Toy> {

    final ImageUploadCallback2 owner;
    final String avatarUrl;

    ToyAvatarCallback(ImageUploadCallback2 owner, String avatarUrl) {
        this.owner = owner;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onSuccess(MsgEntity.Toy ret) {
        DimenUtils.showToast(R.string.avater_update_suc);
        ToyHeadImageView.post(this.avatarUrl);
    }

    @Override
    public void onErrorCode(int code) {
        DimenUtils.showToast(R.string.avater_update_fail);
    }
}
