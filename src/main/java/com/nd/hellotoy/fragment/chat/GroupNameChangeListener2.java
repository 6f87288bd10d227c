/*
 * Receives the name typed in the family circle name popup. It sends the name to the server through
 * createAlbum, together with the stored group's id and url, and hands the reply to
 * GroupNameUpdateCallback2.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.FamilyCircleNameEditPopup;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

class GroupNameChangeListener2 implements FamilyCircleNameEditPopup.FamilyCircleNameCallback {
    final FragGroupSetting owner;

    GroupNameChangeListener2(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onSave(String subject) {
        // Nothing is sent when no group is stored in the session.
        final MsgEntity.GroupDetial currentGroup = UserSession.getGroupDetail();

        // Only send an update when the name actually changed
        if (currentGroup != null && !subject.equals(currentGroup.groupName)) {
            ToyApi.AlbumApi.createAlbum(currentGroup.groupId,
                    subject,
                    currentGroup.url,
                    new GroupNameUpdateCallback2(this, currentGroup, subject));
        }
    }
}
