/*
 * Runs after IconManager has sent an image. It chooses the owning toy id and a nickname, then
 * saves the returned URL as that toy's avatar through ItemApi.createToy, with AvatarUploadCallback
 * handling the reply. A send failure only shows a toast.
 */
package com.nd.hellotoy.fragment.toy;

import android.text.TextUtils;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi.ItemApi;

class ImageSendCallback implements IconManager.IconCallback {

    final FragChildInfo fragment;

    ImageSendCallback(FragChildInfo fragChildInfo) {

        this.fragment = fragChildInfo;
    }

    @Override
    public void onSuccess(String url) {
        // The session's current toy is the fallback owner; a loaded fragment.toy overrides it.
        long ownerId = UserSession.getCurrentToyId();
        if (this.fragment.toy != null) {
            ownerId = this.fragment.toy.toyId;
        }

        // Nickname priority is the non-empty text field first, then the toy's nickName, then this
        // default literal.
        String nickname = "小宝";
        if (!TextUtils.isEmpty(this.fragment.nicknameText.getText().toString())) {
            nickname = this.fragment.nicknameText.getText().toString();
        } else if (this.fragment.toy != null && !TextUtils.isEmpty(this.fragment.toy.nickName)) {
            nickname = this.fragment.toy.nickName;
        }

        ItemApi.createToy(ownerId, nickname, url, new AvatarUploadCallback(this, url));
    }

    @Override
    public void onFailure() {
        DimenUtils.showToast(R.string.send_img_fail);
    }
}
