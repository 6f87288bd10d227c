/*
 * Forwards the confirm result of a tips dialog to the bind screen's onDialogConfirm; the separate
 * action callback does nothing.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.view.content.TipsDialog;

class BindContentListener implements TipsDialog.ActionListener {

    final FragToyBind ctrl;

    BindContentListener(FragToyBind ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        ctrl.onDialogConfirm();
    }

    @Override
    public void onAction() {

    }

}
