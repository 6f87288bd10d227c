/*
 * Receives UserHeadEvent on the main thread and loads its text as an image URI into the owning
 * UserHeadImageView; null events and empty text are ignored.
 */
package com.nd.hellotoy.view.content;

import android.text.TextUtils;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.hellotoy.event.BusEventListener;

   class UserHeadBusListener implements BusEventListener.MainThreadListener<UserHeadImageView.UserHeadEvent>{
       final UserHeadImageView owner;
       UserHeadBusListener(UserHeadImageView owner) {
           this.owner=owner;
       }

       @Override
       public void onEventMainThread(UserHeadImageView.UserHeadEvent evt) {
           if(evt!=null&&!TextUtils.isEmpty(evt.text)){
               ImageLoaderUtils.getInstance().displayImage(evt.text, owner);
           }
       }
   }
