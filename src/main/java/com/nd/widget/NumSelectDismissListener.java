/*
 * Dismiss callback attached by the popup's show; its onDismiss takes no action.
 */
package com.nd.widget;

class NumSelectDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final PopNumSelect numSelect;

    NumSelectDismissListener(PopNumSelect popnumselect) {
        numSelect = popnumselect;
    }

    public void onDismiss() {
    }
}
