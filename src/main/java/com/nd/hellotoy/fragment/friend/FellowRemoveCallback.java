/*
 * After the server confirms a removal, drops the fellow from the shared items list, clears the
 * selection, and shows the empty layout once the list is empty.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class FellowRemoveCallback extends ResultAdapter<String> {
    final FragFellowList fellowFragment;
    final MsgEntity.ToyContact fellow;
    FellowRemoveCallback(FragFellowList fragment, MsgEntity.ToyContact fellow){
        this.fellowFragment = fragment;
        this.fellow = fellow;
    }

    @Override
    public void onSuccess(String entity) {
        // remove(Object) drops the first equal element; if there is no match, the list stays
        // unchanged.
        fellowFragment.items.remove(fellow);
        fellowFragment.adapter.notifyDataSetChanged();
        fellowFragment.selectedItem = null;
        if(fellowFragment.items.size() == 0){
            fellowFragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An error code changes nothing locally.
     */
    @Override
    public void onErrorCode(int code) {

    }
}
