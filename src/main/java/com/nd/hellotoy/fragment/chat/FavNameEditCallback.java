/*
 * Handles the rename popup for one favourite. A non-empty name is sent with the favourite's id
 * through the inbox API, and UpdateNameCallback applies it locally once the server accepts it. An
 * empty name only shows a toast and sends nothing.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.famlink.R;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;

class FavNameEditCallback extends GroupNameEditPopup.GroupNameEditCallbackAdapter {
   final FragVoiceCollect fragment;
   final MsgEntity.FavDetail favDetail;

   FavNameEditCallback(FragVoiceCollect fragment, MsgEntity.FavDetail favDetail) {
      this.fragment = fragment;
      this.favDetail = favDetail;
   }

   @Override
   public void onSave(String name) {
      ToyApi.InboxApi.getInboxItem(this.favDetail.favId, name, new UpdateNameCallback(this, name));
   }

   @Override
   public void onEmpty() {
      ToastUtil.showToastRes(R.string.comment_no_empty);
   }
}
