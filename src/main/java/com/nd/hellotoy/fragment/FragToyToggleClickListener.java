/*
 * Click handler that posts a drawer event with the value true through the static
 * FragToy.postDrawerEvent, so the stored owner is not used on click.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

class FragToyToggleClickListener implements View.OnClickListener {
    final FragToy owner;
    
    FragToyToggleClickListener(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        FragToy.postDrawerEvent(true);
    }

}
