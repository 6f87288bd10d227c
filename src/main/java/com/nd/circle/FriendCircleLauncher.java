/*
 * Static entry points: one starts FriendCircleAty with a plain intent, and the other forwards a
 * moment to FragCommentDetail.start to show its comment detail.
 */
package com.nd.circle;

import android.app.Activity;
import android.content.Intent;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.nd.toy.api.entity.MomentItem;

public class FriendCircleLauncher {
    public static void startFriendCircle(Activity activity) {
        Intent intent = new Intent(activity, FriendCircleAty.class);
        activity.startActivity(intent);
    }

    public static void showCommentDetail(BaseFragmentActivity activity, MomentItem momentItem) {
        FragCommentDetail.start(activity, momentItem);
    }
}
