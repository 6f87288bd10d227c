/*
 * Click handler for the radio section's "more" button; it opens FragFmMore from FragSquareMain.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.fragment.square.FragFmMore;

class SquareRadioMoreClickListener implements View.OnClickListener {
    final SquareRadioCallback owner;
    
    SquareRadioMoreClickListener(final SquareRadioCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.owner.startFragment(FragFmMore.class);
    }

}
