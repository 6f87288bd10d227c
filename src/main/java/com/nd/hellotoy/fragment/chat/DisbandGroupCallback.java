/*
 * Handles the server's answer to disbanding a group.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.ResultAdapter;

class DisbandGroupCallback extends ResultAdapter<String> {
    final FragGroupSetting owner;

    DisbandGroupCallback(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s) {
        // On success, group-quit listeners are notified first. Then the activity stack is trimmed
        // down to AtyMain, and 200 ms later DisbandGroupRunnable clears the group cache.
        GroupManager.getInstance().notifyQuitGroup();

        ActivityStack.getInstance().finishOthers(AtyMain.class);

        ResourceUtils.postDelayed(new DisbandGroupRunnable(this), 200L);
    }

    @Override
    public void onErrorCode(int code) {
        // Every error code shows the same quit-failure toast.
        DimenUtils.showToast(R.string.quit_group_fail);
    }
}
