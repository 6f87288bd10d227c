/*
 * Click listener that keeps a reference to a seekbar popup; its onClick body takes no action.
 */
package com.nd.hellotoy.view.pop;

import android.view.View;

class PopSeekbarClickListener implements View.OnClickListener {

    final PopSeekbar seekbar;


    PopSeekbarClickListener(final PopSeekbar seekbar) {
        this.seekbar = seekbar;
    }


    @Override
    public void onClick(final View v) {

    }

}
