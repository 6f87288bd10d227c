/*
 * Close button handler for the toy list. It first lets the list announce a toy switch if the
 * selection changed, and then closes the drawer by posting false.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.hellotoy.fragment.FragToy;

/**
 * 关闭列表
 */
class ListCloseClickListener implements View.OnClickListener {

    final FragToyList ctrl;

    ListCloseClickListener(FragToyList ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onClick(View v) {
        // 通知进行切换
        ctrl.notifyToySwitchIfChanged();

        // 关闭抽屉
        FragToy.postDrawerEvent(false);
    }
}
