/*
 * Click handler that opens the toy settings fragment FragToySetting from FragToy.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.fragment.toy.FragToySetting;

class ToySettingClickListener implements View.OnClickListener {
    final FragToy owner;
    
    ToySettingClickListener(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.startFragment(FragToySetting.class);
    }

}
