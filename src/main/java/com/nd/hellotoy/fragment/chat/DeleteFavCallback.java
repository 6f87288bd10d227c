/*
 * Handles the server reply to deleting one favourite. On success the entry is removed from the
 * fragment's list, the adapter redraws and a success toast shows. On error only a failure toast
 * shows and the list keeps the entry.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class DeleteFavCallback extends ResultAdapter<String> {
   final FragVoiceCollect fragment;
   final MsgEntity.FavDetail favDetail;

   DeleteFavCallback(FragVoiceCollect fragment, MsgEntity.FavDetail favDetail) {
      this.fragment = fragment;
      this.favDetail = favDetail;
   }

   @Override
   public void onSuccess(String result) {
      this.fragment.mailList.remove(this.favDetail);
      this.fragment.adapter.notifyDataSetChanged();
      ToastUtil.showMessageRes(R.string.DeletedSuccess);
      // Once the last favourite is gone, the list is hidden (GONE) and the empty view is shown
      // (VISIBLE).
      if(this.fragment.mailList.size() == 0) {
         this.fragment.listView.setVisibility(8);
         this.fragment.emptyView.setVisibility(0);
      }

   }

   @Override
   public void onErrorCode(int code) {
      ToastUtil.showMessageRes(R.string.DeletedFailure);
   }
}
