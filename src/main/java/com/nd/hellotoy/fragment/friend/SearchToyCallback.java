/*
 * Shows the single toy a search returns as the only list entry. A null toy or an error code shows
 * the not-found toast instead.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class SearchToyCallback extends ResultAdapter<MsgEntity.Toy> {
    final FragSearchToyFriend searchFragment;
    SearchToyCallback(FragSearchToyFriend fragment){ this.searchFragment = fragment;}

    @Override
    public void onSuccess(MsgEntity.Toy entity) {
        // On null or error, the earlier results stay in toys unchanged.
        if(entity != null){
            searchFragment.toys.clear();
            searchFragment.toys.add(entity);
            searchFragment.adapter.notifyDataSetChanged();
        }
        else{
            ToastUtil.showToastRes(R.string.no_find_toy);
        }
    }

    @Override
    public void onErrorCode(int code) {
        ToastUtil.showToastRes(R.string.no_find_toy);
    }
}
