/*
 * Long-press handler for one row of the family group member list. It looks up the member at the
 * stored position and asks the list fragment to confirm deleting it.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.hellotoy.group.join.GroupManager;

class ItemLongClickListener implements View.OnLongClickListener {
    final FragFamilyGroupList.MemberAdapter adapter;
    final int position;

    ItemLongClickListener(FragFamilyGroupList.MemberAdapter memberAdapter, int i) {
        adapter = memberAdapter;
        position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        GroupManager.MailSlideItem info = adapter.list.members.get(position);
        if (info != null) {
            adapter.list.confirmDeleteMember(info, position);
        }
        // Returning false reports the long click as not consumed, so Android can still deliver the
        // ordinary click when the finger lifts.
        return false;
    }
}
