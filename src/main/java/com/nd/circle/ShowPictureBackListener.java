/*
 * Click listener that calls ShowPictureActivity1.returnResult on each click.
 */
package com.nd.circle;

import android.view.View;

class ShowPictureBackListener implements View.OnClickListener {
    final ShowPictureActivity1 activity;

    ShowPictureBackListener(ShowPictureActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
