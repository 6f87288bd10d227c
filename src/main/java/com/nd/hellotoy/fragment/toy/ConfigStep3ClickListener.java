/*
 * Click handler for the cancel button of configuration step three; it only calls cancelConfig on
 * that screen.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

/**
 * 取消配置按钮点击事件
 */
class ConfigStep3ClickListener implements View.OnClickListener {

    final FragToyConfigStep3 ctrl;

    ConfigStep3ClickListener(FragToyConfigStep3 ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onClick(View v) {
        ctrl.cancelConfig();
    }
}
