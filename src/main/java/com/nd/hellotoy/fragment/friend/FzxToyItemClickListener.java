package com.nd.hellotoy.fragment.friend;

import android.view.View;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ZoneApi;

/**
 * Tapping a child view in a result row asks to add that toy, unless it is the page's own toy.
 */
class FzxToyItemClickListener implements ItemListAdapter.OnItemChildClickListener {
    final FragSearchToyFriendFzx fzxFragment;
    FzxToyItemClickListener(FragSearchToyFriendFzx fragment){ this.fzxFragment = fragment;}

    @Override
    public void onItemChildClick(View view, View view2, Integer position, Object item) {
        MsgEntity.Toy toy = (MsgEntity.Toy) item;
        if(toy != null){
            // Compares the page's toy with the tapped toy; on a match only a toast is shown
            // and nothing is sent.
            if(fzxFragment.toyId == toy.toyId){
                DimenUtils.showToast("亲，玩具不能和自己成为小伙伴哦~");
            }
            else{
                // Sends the request from the fragment's toy to the tapped toy.
                ZoneApi.getZoneVisitors(fzxFragment.toyId, toy.toyId, new FzxFriendRequestCallback(this));
            }
        }
    }
}
