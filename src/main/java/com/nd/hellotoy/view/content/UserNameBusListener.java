/*
 * Sets the owning UserNameTextView's text from each UserNameEvent delivered on the main thread,
 * ignoring null events and empty text.
 */
package com.nd.hellotoy.view.content;

import android.text.TextUtils;

import com.nd.hellotoy.event.BusEventListener;

 class UserNameBusListener implements BusEventListener.MainThreadListener<UserNameTextView.UserNameEvent>{
     final UserNameTextView owner;
     UserNameBusListener(UserNameTextView owner) {
         this.owner=owner;
     }

     @Override
     public void onEventMainThread(UserNameTextView.UserNameEvent evt) {
         if(evt!=null&&!TextUtils.isEmpty(evt.text)){
             owner.setText(evt.text);
         }
     }
 }
