/*
 * Handles confirmation of a tip dialog. It opens the login screen in force-login mode, posts a
 * runnable that clears the main activity's promptShown flag two seconds later, and closes every
 * other stacked activity.
 */
package com.nd.hellotoy.aty;

import android.app.Activity;
import android.content.Intent;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.login.AtyLogin;
import com.nd.hellotoy.view.content.TipsDialog;

class ForceLoginListener extends TipsDialog.SimpleActionListener {
    ForceLoginListener(AtyMain mainActivity, Activity activity) {
        this.mainActivity = mainActivity;
        this.activity = activity;
    }

    final AtyMain mainActivity;
    final Activity activity;

    @Override
    public void onResult(TipsDialog dialog) {
        Intent intent = new Intent(activity, AtyLogin.class);
        // AtyLogin reads this flag; when it is set, Back on the login screen finishes all
        // activities.
        intent.putExtra("force_login", true);
        activity.startActivity(intent);
        ResourceUtils.postDelayed(new ClearForceLoginRunnable(this), 2000L);
        com.cy.widgetlibrary.base.ActivityStack.getInstance().finishOthers(AtyLogin.class);
    }
}
