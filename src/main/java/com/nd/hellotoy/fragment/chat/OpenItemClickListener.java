/*
 * Opens a favourite's detail screen when its row is tapped. The index in the view's tag selects
 * the entry, and its favId and desc go into a Bundle under FragCollectItem's keys before
 * startFragment is called.
 */
package com.nd.hellotoy.fragment.chat;

import android.os.Bundle;
import android.view.View;

import com.nd.toy.api.MsgEntity;

class OpenItemClickListener implements View.OnClickListener {
   final FragVoiceCollect fragment;

   OpenItemClickListener(FragVoiceCollect fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      int index = ((Integer)view.getTag()).intValue();
      MsgEntity.FavDetail favDetail = this.fragment.mailList.get(index);
      Bundle bundle = new Bundle();
      bundle.putLong(FragCollectItem.FAV_ID, favDetail.favId);
      bundle.putString(FragCollectItem.FAV_NAME, favDetail.desc);
      this.fragment.startFragment(FragCollectItem.class, bundle);
   }
}
