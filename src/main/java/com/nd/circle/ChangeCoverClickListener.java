/*
 * Opens a one-item dialog offering to change the album cover; picking the item hands control to
 * ChangeCoverMenuListener, which keeps this listener so later steps can reach the activity.
 */
package com.nd.circle;

import android.view.View;

import com.nd.widget.SingleItemDialog;

class ChangeCoverClickListener implements View.OnClickListener {

    final FriendCircleAty activity;

    ChangeCoverClickListener(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SingleItemDialog dia = new SingleItemDialog(activity.activity, new ChangeCoverMenuListener(this));
        dia.setContent("更换相册封面");
        dia.show();
    }

}
