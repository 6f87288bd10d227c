/*
 * Tap handler for the member grid. Only the add-button cell reacts, by calling shareToWeixin;
 * positions past the end of the member list are ignored.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;
import android.widget.AdapterView;

class MemberItemClickListener implements AdapterView.OnItemClickListener {

    final FragGroupSetting owner;

    MemberItemClickListener(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < owner.members.size() && owner.members.get(position).isAddButton) {
            owner.shareToWeixin();
        }
    }
}
