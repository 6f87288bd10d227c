/*
 * Applies a favourite's rename once the server accepts it. The new name becomes the favourite's
 * desc, the favourites adapter redraws and a success toast shows. On error the old desc stays and
 * a failure toast shows.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class UpdateNameCallback extends ResultAdapter<String> {
   final FavNameEditCallback owner;
   final String name;

   UpdateNameCallback(FavNameEditCallback owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   @Override
   public void onSuccess(String result) {
      this.owner.favDetail.desc = this.name;
      this.owner.fragment.adapter.notifyDataSetChanged();
      ToastUtil.showMessageRes(R.string.ChangeSuccess);
   }

   @Override
   public void onErrorCode(int code) {
      ToastUtil.showMessageRes(R.string.UpdateFailure);
   }
}
