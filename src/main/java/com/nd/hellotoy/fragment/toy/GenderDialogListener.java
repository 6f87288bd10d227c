/*
 * Applies the choice from the gender dialog on the child info screen. It stores a numeric code in
 * the screen's gender field and shows the matching label.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.DialogInterface;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;

/**
 * 设置弹出框点击事件
 */
class GenderDialogListener implements DialogInterface.OnClickListener {

    final FragChildInfo ctrl;

    GenderDialogListener(FragChildInfo ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 maps to code 1 with the male label; every other index, for example 1, maps to
        // code 2 with the female label.
        if (which == 0) {
            // 修改宝贝性别
            ctrl.gender = 1;
            ctrl.sexText.setText(ResourceUtils.getString(R.string.Male));
        } else {
            ctrl.gender = 2;
            ctrl.sexText.setText(ResourceUtils.getString(R.string.Female));
        }
    }
}
