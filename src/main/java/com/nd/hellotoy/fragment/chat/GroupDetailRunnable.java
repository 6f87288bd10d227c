/*
 * Runnable that GroupJoinListener posts to the UI thread. It requests the album detail for the
 * key's group id and passes itself along, so GroupDetailCallback can read the key and the message.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.ToyApi.AlbumApi;

class GroupDetailRunnable implements Runnable {
    final GroupJoinListener parent;
    final GroupManager.UserGroupKey groupInfo;
    final String message;

    GroupDetailRunnable(GroupJoinListener listener, GroupManager.UserGroupKey key, String s) {
        parent = listener;
        groupInfo = key;
        message = s;
    }

    @Override
    public void run() {
        // GroupJoinListener has already parsed this id once before posting, so for keys from there
        // this parse cannot throw.
        AlbumApi.getAlbumDetail(Long.parseLong(groupInfo.groupId),
                new GroupDetailCallback(this));
    }
}
