/*
 * Item-click handler for a fellow list. It opens a private chat with the tapped contact, passing
 * FragPriTalk arguments built from that contact and the session's current toy id.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hellotoy.fragment.chat.FragPriTalk;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.hellotoy.utils.binding.UserSession;

class FellowItemClickListener implements AdapterView.OnItemClickListener {
    final FragFellowList fellowList;

    FellowItemClickListener(FragFellowList list) {
        this.fellowList = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List row 0 has no entry in items, so row n reads items[n - 1]; a tap on row 0 would ask
        // for index -1.
        MsgEntity.ToyContact contact = fellowList.items.get(position - 1);
        fellowList.startFragment(FragPriTalk.class, FragPriTalk.buildArguments(contact, UserSession.getCurrentToyId()));
    }
}
