package com.nd.hellotoy.fragment.friend;

import android.view.View;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.RelationApi;

/**
 * Tapping a child view in a search result row sends a friend application for that toy.
 */
class ToyApplyFriendClickListener implements ItemListAdapter.OnItemChildClickListener {
    final FragSearchToyFriend searchFragment;
    ToyApplyFriendClickListener(FragSearchToyFriend fragment){ this.searchFragment = fragment;}

    @Override
    public void onItemChildClick(View view, View view2, Integer position, Object item) {
        MsgEntity.Toy toy = (MsgEntity.Toy) item;
        // A null row item is ignored; the request carries the current toy's id, the found toy's id and
        // nickname, and the localized apply text.
        if(toy != null)
            RelationApi.applyFriend(UserSession.getCurrentToyId(), toy.toyId, toy.nickName, "", ResourceUtils.getString(R.string.apply_friend), new FriendApplyCallback(this));
    }
}
