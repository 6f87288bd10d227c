/*
 * Dialog action that, once the tip dialog reports its result, runs the fragment's performLogout
 * through DelayedRefreshTask 200 ms later.
 */
package com.nd.hellotoy.fragment.setting;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.content.TipsDialog;

class DelayedRefreshListener extends TipsDialog.SimpleActionListener {
    final FragPersonalInfo fragment;

    DelayedRefreshListener(FragPersonalInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        ResourceUtils.postDelayed(new DelayedRefreshTask(this), 200);
    }
}
