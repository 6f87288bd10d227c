/*
 * Fills the friend list from one load. It dismisses the loading dialog, then either shows the
 * empty layout or hides it, appends the friends to items and refreshes the adapter. Errors show a
 * toast.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class FriendListLoadCallback extends ResultAdapter<ArrayList<MsgEntity.ToyBrief>> {
    final FragFriendList friendFragment;
    FriendListLoadCallback(FragFriendList fragment){ this.friendFragment = fragment;}

    @Override
    public void onSuccess(ArrayList<MsgEntity.ToyBrief> items) {
        friendFragment.loadingDialog.dismissIfShowing();
        // Unlike the paged fellow list, a null or empty result shows the empty layout even when
        // items already holds entries.
        if(items == null || items.size() == 0){
            friendFragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        else{
            if(friendFragment.emptyLayout.isShown())
                friendFragment.emptyLayout.setVisibility(View.GONE);

            // Results are appended, not swapped in, so a repeated load without clearing items adds
            // the same friends again.
            friendFragment.items.addAll(items);
            friendFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorCode(int code) {
        ToastUtil.showMessageRes(R.string.network_connect_error);
        friendFragment.loadingDialog.dismissIfShowing();
    }
}
