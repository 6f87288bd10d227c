/*
 * Handles the reply after a new avatar URL is saved for a toy. Success shows a toast, sets
 * hasAvatar on the FragChildInfo reached through the ImageSendCallback parent, and posts the URL
 * to ToyHeadImageView; failure only shows a toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.view.content.ToyHeadImageView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class AvatarUploadCallback extends ResultAdapter<MsgEntity.Toy> {

    final String url;
    final ImageSendCallback parent;

    AvatarUploadCallback(ImageSendCallback imageUploadCallback, String url) {
        this.parent = imageUploadCallback;
        this.url = url;
    }

    @Override
    public void onSuccess(MsgEntity.Toy ret) {
        DimenUtils.showToast(R.string.avater_update_suc);

        final FragChildInfo fragment = this.parent.fragment;
        fragment.hasAvatar = true;

        ToyHeadImageView.post(this.url);
    }

    @Override
    public void onErrorCode(int code) {
        DimenUtils.showToast(R.string.avater_update_fail);
    }
}
