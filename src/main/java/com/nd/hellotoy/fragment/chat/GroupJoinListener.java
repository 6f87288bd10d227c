/*
 * Sound-transmission listener for the face-to-face receiver. Each received string is scanned for
 * its first brace-delimited span, which is parsed as a GroupManager.UserGroupKey and checked for
 * numeric user and group ids. A valid key starts a user lookup whose icon fills the receiver's
 * avatar view, and releases the shared SoundTransManager. When someone is signed in, it also posts
 * a GroupDetailRunnable to the UI thread, which fetches the group detail and leads to the join
 * dialog.
 */
package com.nd.hellotoy.fragment.chat;

import com.ixbevan.nd.soundtrans.SoundTransmitter;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.SoundTransManager;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.UserApi;

class GroupJoinListener implements SoundTransmitter.TransmitListener {
    final FragFace2FaceReceiver receiver;

    GroupJoinListener(FragFace2FaceReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onTransData(String record) {
        if (!StringUtils.isEmpty(record)) {
            // the received text carries the group key as a JSON object
            int start = record.indexOf('{');
            // Only the first '}' after the first '{' counts. For example, in x{"a":1}y start is 1
            // and end is 7, so the substring is {"a":1}. A missing '{' or a missing closing '}'
            // drops the text.
            int end = start < 0 ? -1 : record.indexOf('}', start);
            if (end < 0) {
                return;
            }
            String matchText = record.substring(start, end + 1);
            GroupManager.UserGroupKey groupInfo = GroupManager.UserGroupKey.fromJson(matchText);
            if (groupInfo != null) {
                long userId;
                try {
                    userId = Long.parseLong(groupInfo.userId);
                    // The group id is parsed only to validate it. A non-numeric user or group id
                    // ends the handling before any request is sent.
                    Long.parseLong(groupInfo.groupId);
                } catch (NumberFormatException e) {
                    return;
                }
                UserApi.getUser(userId, new UserInfoCallback(this));
                SoundTransManager.getInstance().release();
                MsgEntity.User currentUser = UserSession.getCurrentUser();
                // Without a signed-in user no group detail is requested, although the avatar
                // lookup above has already started.
                if (currentUser != null) {
                    String message = String.format(ResourceUtils.getString(R.string.ApplyToJoinGroupContent), currentUser.nickName);
                    receiver.activity.runOnUiThread(new GroupDetailRunnable(this, groupInfo, message));
                }
            }
        }
    }
}
