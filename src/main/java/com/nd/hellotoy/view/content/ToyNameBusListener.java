/*
 * Sets the owning ToyNameTextView's text from each ToyNameEvent delivered on the main thread,
 * skipping null events and empty text.
 */
package com.nd.hellotoy.view.content;

import android.text.TextUtils;

import com.nd.hellotoy.event.BusEventListener;

 class ToyNameBusListener implements BusEventListener.MainThreadListener<ToyNameTextView.ToyNameEvent>{
     final ToyNameTextView owner;
     ToyNameBusListener(ToyNameTextView owner) {
         this.owner=owner;
     }

     @Override
     public void onEventMainThread(ToyNameTextView.ToyNameEvent evt) {
         if(evt!=null&&!TextUtils.isEmpty(evt.text)){
             owner.setText(evt.text);
         }
     }
 }
