/*
 * Click listener whose handler does nothing; it only keeps the FragAddGroupList it was built with.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class AddGroupNoOpClickListener implements View.OnClickListener {
   final FragAddGroupList list;

   AddGroupNoOpClickListener(FragAddGroupList list) {
      this.list = list;
   }

   @Override
   public void onClick(View view) {
   }
}
