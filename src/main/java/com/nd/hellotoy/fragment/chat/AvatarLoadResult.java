/*
 * Receives the result of an avatar URL lookup for one row of the private-talk message adapter. A
 * URL is shown in the given ImageView through the image loader and the adapter is then redrawn. An
 * error code puts the adapter's default avatar drawable into the view instead.
 */
package com.nd.hellotoy.fragment.chat;

import android.widget.ImageView;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.toy.api.ResultAdapter;

class AvatarLoadResult extends ResultAdapter<String> {
   final FragPriTalk.MessageAdapter adapter;
   final ImageView imageView;

   AvatarLoadResult(FragPriTalk.MessageAdapter adapter, ImageView imageView) {
      this.adapter = adapter;
      this.imageView = imageView;
   }

   @Override
   public void onSuccess(String url) {
      ImageLoaderUtils.getInstance().displayImage(url, this.imageView);
      this.adapter.notifyDataSetChanged();
   }

   @Override
   public void onErrorCode(int code) {
      this.imageView.setImageDrawable(this.adapter.defaultAvatar);
   }
}
