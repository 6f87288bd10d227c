/*
 * Handles one page of the contact list load. It dismisses the loading dialog, then either appends
 * a non-empty page to the shared items list and refreshes the adapter, or shows the empty layout.
 * A failure shows a toast and lowers pageIndex.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.request.ContactListApi;

import java.util.List;

class FellowListLoadCallback extends ProgressCallback<ContactListApi.ContactListResult> {
    final FragFellowList fellowFragment;
    FellowListLoadCallback(FragFellowList fragment){ this.fellowFragment = fragment;}

    @Override
    public void onSuccess(ContactListApi.ContactListResult result) {
        fellowFragment.loadingDialog.dismissIfShowing();
        List<MsgEntity.ToyContact> items = result.contactList;
        // A page of 10 or more contacts sets isLoading to true, which lets the next pull-up
        // request another page. A page of 9 or fewer, or a null list, sets it to false.
        fellowFragment.isLoading = (items != null && items.size() >= 10);
        // A null or empty page shows the empty layout only when no earlier page filled the list.
        if(items == null || items.size() <= 0){
            if(fellowFragment.items.isEmpty())
                fellowFragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        else{
            if(fellowFragment.emptyLayout.isShown())
                fellowFragment.emptyLayout.setVisibility(View.GONE);

            fellowFragment.items.addAll(items);
            fellowFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showMessageRes(R.string.network_connect_error);
        fellowFragment.loadingDialog.dismissIfShowing();
        // The failed page is not counted, so pageIndex goes down by one, for example from 3 to 2.
        // The items list is left unchanged.
        fellowFragment.pageIndex--;
    }
}
