/*
 * Receives ToyHeadImageEvent on the main thread and loads the event's text as an image URI into
 * the owning ToyHeadImageView; null events and empty text are ignored.
 */
package com.nd.hellotoy.view.content;

import android.text.TextUtils;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.hellotoy.event.BusEventListener;

  class ToyHeadBusListener implements BusEventListener.MainThreadListener<ToyHeadImageView.ToyHeadImageEvent>{
      final ToyHeadImageView owner;
      ToyHeadBusListener(ToyHeadImageView owner) {
          this.owner=owner;
      }

      @Override
      public void onEventMainThread(ToyHeadImageView.ToyHeadImageEvent evt) {
          if(evt!=null&&!TextUtils.isEmpty(evt.text)){
              ImageLoaderUtils.getInstance().displayImage(evt.text, owner);
          }
      }
  }
