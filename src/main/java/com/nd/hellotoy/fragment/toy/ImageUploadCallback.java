/*
 * Runs after an avatar image upload. It looks up the current toy in UserSession and saves it again
 * through ToyApi.ItemApi.createToy with its existing nickname and the new image URL;
 * AvatarUpdateCallback handles that reply.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

class ImageUploadCallback implements IconManager.IconCallback{
    FragToySetting fragment;
    ImageUploadCallback(FragToySetting fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(String url) {
        long toyId = UserSession.getCurrentToyId();
        MsgEntity.Toy toy = UserSession.getToyById(toyId);
        // When no toy is cached for the current id, nothing is sent and no toast is shown.
        if (toy != null) {
            ToyApi.ItemApi.createToy(toyId, toy.nickName, url,
                    new AvatarUpdateCallback(this, url));
        }
    }

    @Override
    public void onFailure() {
        DimenUtils.showToast(R.string.send_img_fail);
    }
}
