/*
 * Refresh button on FragRadio's error view. It reloads the subscribed list, which then reloads the
 * radio list.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final FragRadio radio;

    RefreshClickListener(FragRadio radio){
        this.radio = radio;
    }

    @Override
    public void onClick(View v) {
        radio.loadSubscribedList();
    }
}
