/*
 * Save callback of the name editor on the group-detail screen. When a cached group detail exists
 * and the entered name differs from it, it calls createAlbum with the group id, the new name and
 * the current url. GroupNameUpdateCallback applies the result.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.FamilyCircleNameEditPopup;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.AlbumApi;

class GroupNameChangeListener implements FamilyCircleNameEditPopup.FamilyCircleNameCallback {
    final FragGroupDetail detail;

    GroupNameChangeListener(FragGroupDetail groupDetail) {
        detail = groupDetail;
    }

    @Override
    public void onSave(String nickname) {
        MsgEntity.GroupDetial detial = UserSession.getGroupDetail();
        // An unchanged name sends nothing; nickname is dereferenced here, so it must not be null.
        if (detial != null && !nickname.equals(detial.groupName)) {
            AlbumApi.createAlbum(detial.groupId,
                    nickname, detial.url, new GroupNameUpdateCallback(this, detial, nickname));
        }
    }
}
