/*
 * Handles the server result of leaving a group from the toy list. On success it notifies group
 * listeners and closes every activity except the main one. It then schedules the mail cache to be
 * cleared 200 ms later. An error code only shows the quit-failed toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.utils.DimenUtils;

/**
 * 退出群组之后的回调处理
 */
class ListQuitGroupCallback extends ResultAdapter<String> {

    final FragToyList ctrl;

    ListQuitGroupCallback(FragToyList ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onSuccess(String s) {
        GroupManager.getInstance().notifyQuitGroup();
        ActivityStack.getInstance().finishOthers(AtyMain.class);
        ResourceUtils.postDelayed(new ListQuitGroupTask(this), 200L);
    }

    @Override
    public void onErrorCode(int code) {
        DimenUtils.showToast(R.string.quit_group_fail);
    }
}
