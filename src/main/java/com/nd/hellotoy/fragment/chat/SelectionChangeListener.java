/*
 * Keeps VoicePlayManager's selection in step with a row's checkbox in FragChatMain. Checking adds
 * the MailItem held in the button's tag, unchecking removes it, and a null tag is ignored.
 */
package com.nd.hellotoy.fragment.chat;

import android.widget.CompoundButton;

import com.nd.hellotoy.db.table.MailItem;

class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
   final FragChatMain fragment;

   SelectionChangeListener(FragChatMain fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      MailItem mailItem = (MailItem)button.getTag();
      if(mailItem != null) {
         if(isChecked) {
            VoicePlayManager.getInstance().addSelected(mailItem);
         } else {
            VoicePlayManager.getInstance().removeSelected(mailItem);
         }
      }

   }
}
