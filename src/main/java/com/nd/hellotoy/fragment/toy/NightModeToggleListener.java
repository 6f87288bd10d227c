/*
 * Click handler that flips FragToyNightMode's nightModeOn flag and mirrors the new value in its
 * checkbox. Nothing is sent to the server here.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

class NightModeToggleListener implements View.OnClickListener {
    FragToyNightMode fragment;
    NightModeToggleListener(FragToyNightMode fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.nightModeOn = !fragment.nightModeOn;
        fragment.enableCheckBox.setChecked(fragment.nightModeOn);
    }
}
