/*
 * Click handler on the mode screen that opens the toy drawer by posting a drawer event with true.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.hellotoy.fragment.FragToy;

class ModeClickListener implements View.OnClickListener {

    final FragToyMode ctrl;

    ModeClickListener(FragToyMode ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onClick(View v) {
        // 打开抽屉
        FragToy.postDrawerEvent(true);
    }
}
