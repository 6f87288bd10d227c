/*
 * A click on the full-screen image view closes the image fragment through goBack.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class DisplayImageClickListener implements View.OnClickListener {
    final FragDisplayImage displayFragment;

    DisplayImageClickListener(FragDisplayImage image) {
        displayFragment = image;
    }

    @Override
    public void onClick(View view) {
        displayFragment.goBack();
    }
}
