/*
 * Connects a tips dialog to the toy list: confirming the dialog reloads the group detail, while
 * the action callback does nothing.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.view.content.TipsDialog;

class ListContentListener implements TipsDialog.ActionListener {

    final FragToyList ctrl;

    ListContentListener(FragToyList ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        ctrl.loadGroupDetail();
    }

    @Override
    public void onAction() {

    }
}
