/*
 * Save handler for FamilyCircleNameEditPopup: passes the current input to the callback and closes
 * the dialog.
 */
package com.nd.hellotoy.view.content;

import android.text.TextUtils;
import android.view.View;

import com.nd.famlink.R;
import com.nd.toy.api.net.ToastUtil;

 class FamilyCircleSaveListener implements View.OnClickListener {
     final FamilyCircleNameEditPopup owner;
     FamilyCircleSaveListener(FamilyCircleNameEditPopup param){
         this.owner = param;
     }
     @Override
     public void onClick(View v) {
         // Only zero-length text is rejected, with a toast, and the dialog stays open. Text made
         // only of spaces counts as input because nothing is trimmed here.
         if (TextUtils.isEmpty(owner.inputEdit.getText().toString())) {
             ToastUtil.showMessageRes(R.string.PleaseEnterTheWord);
         } else {
             owner.callback.onSave(owner.inputEdit.getText().toString());
             owner.dialog.dismiss();
         }
     }
 }
