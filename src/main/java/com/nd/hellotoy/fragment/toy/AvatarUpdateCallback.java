/*
 * Handles the server reply after a toy is saved again with a new avatar URL. Success shows a toast
 * and posts the URL to ToyHeadImageView, while an error code only shows the failure toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.view.content.ToyHeadImageView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class AvatarUpdateCallback extends ResultAdapter<MsgEntity.Toy>{
    String url;
    ImageUploadCallback owner;
    AvatarUpdateCallback(ImageUploadCallback owner,String url) {
        this.owner = owner;
        this.url = url;
    }
    @Override
    public void onSuccess(MsgEntity.Toy result) {
        DimenUtils.showToast(R.string.avater_update_suc);
        ToyHeadImageView.post(url);
    }

    @Override
    public void onErrorCode(int code) {
        DimenUtils.showToast(R.string.avater_update_fail);
    }
}
