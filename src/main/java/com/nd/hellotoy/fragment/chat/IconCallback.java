/*
 * Receives a toy record looked up by id for VoicePlayManager. Its icon is stored in the manager's
 * iconCache, the id's loading flag is set to false, and the icon goes on to the optional callback.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class IconCallback extends ResultAdapter<MsgEntity.Toy> {
   final VoicePlayManager owner;
   final long id;
   final ResultAdapter<String> callback;

   IconCallback(VoicePlayManager owner, long id, ResultAdapter<String> callback) {
      this.owner = owner;
      this.id = id;
      this.callback = callback;
   }

   @Override
   public void onSuccess(MsgEntity.Toy toy) {
      // A null toy leaves the cache and the loading flag unchanged and calls no callback.
      if(toy != null) {
         this.owner.iconCache.put(Long.valueOf(this.id), toy.icon);
         this.owner.iconLoading.put(Long.valueOf(this.id), Boolean.valueOf(false));
         if(this.callback != null) {
            this.callback.onSuccess(toy.icon);
         }
      }

   }

   @Override
   public void onErrorCode(int code) {
      if(this.callback != null) {
         this.callback.onErrorCode(code);
      }

   }
}
