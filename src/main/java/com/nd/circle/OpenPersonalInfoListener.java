/*
 * Opens the personal info screen in the activity when the bound view is clicked.
 */
package com.nd.circle;

import android.view.View;

import com.nd.hellotoy.fragment.setting.FragPersonalInfo;

class OpenPersonalInfoListener implements View.OnClickListener {

    final FriendCircleAty activity;

    OpenPersonalInfoListener(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startFragment(FragPersonalInfo.class);
    }
}
