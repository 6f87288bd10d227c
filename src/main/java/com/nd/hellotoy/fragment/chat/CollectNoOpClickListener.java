/*
 * Click listener whose handler does nothing; it only keeps the FragVoiceCollect it was built with.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class CollectNoOpClickListener implements View.OnClickListener {
   final FragVoiceCollect fragment;

   CollectNoOpClickListener(FragVoiceCollect fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
   }
}
