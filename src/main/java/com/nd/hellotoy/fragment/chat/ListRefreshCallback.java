/*
 * Group-detail listener for the family group list. A successful reload makes the list fragment
 * reload its members; a failure is ignored.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.group.join.GroupManager;

class ListRefreshCallback implements GroupManager.GroupDetailListener {
    final FragFamilyGroupList list;

    ListRefreshCallback(FragFamilyGroupList familyList) {
        list = familyList;
    }

    @Override
    public void onSuccess() {
        list.loadMembers();
    }

    @Override
    public void onFailure() {

    }
}
