/*
 * Routes a click on the login screen's back arrow in the title bar to the host activity's
 * onBackPressed.
 */
package com.nd.hellotoy.fragment.login;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FragLogin login;

    BackClickListener(FragLogin fragLogin) {
        login = fragLogin;
    }

    @Override
    public void onClick(View v) {
        login.activity.onBackPressed();
    }
}
