/*
 * Opens AtyPublishMoment with request code 100 through FriendCircleAty's startActivityForResult,
 * so that activity receives the result under that code.
 */
package com.nd.circle;

import android.content.Intent;
import android.view.View;

import com.nd.circle.publish.AtyPublishMoment;

class PublishClickListener implements View.OnClickListener {
    final FriendCircleAty activity;

    PublishClickListener(FriendCircleAty friendCircleAty) {
        activity = friendCircleAty;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, AtyPublishMoment.class);
        activity.startActivityForResult(intent, 100);
    }
}
