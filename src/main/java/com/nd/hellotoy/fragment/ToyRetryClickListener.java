/*
 * Retry button handler that shows a wait hint and asks FragToy to query the toy status again.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.famlink.R;

class ToyRetryClickListener implements View.OnClickListener {
    final FragToy owner;
    
    ToyRetryClickListener(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.showLoadingById(R.string.wait_hint);
        
        owner.refreshToyStatus();
    }

}
