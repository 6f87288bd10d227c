/*
 * Click handler for one search result row. It keeps the row's adapter and group detail, and asks
 * the adapter to send a join request for that group.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.toy.api.MsgEntity;

class GroupItemClickListener implements View.OnClickListener {
    final FragGroupSearchList.GroupSearchAdapter adapter;
    final MsgEntity.GroupDetial detail;

    GroupItemClickListener(FragGroupSearchList.GroupSearchAdapter adapter, MsgEntity.GroupDetial detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        adapter.sendJoinRequest(detail);
    }
}
