/*
 * Dismiss listener on the chooser popup; it forwards every close to the chooser's listener field,
 * which is read at close time and skipped when null.
 */
package com.nd.circle.widgets;

import android.widget.PopupWindow;

/**
 * Tells the chooser's listener that the popup closed. It closes before every choice as well, so
 * onCancel also comes ahead of onPicked.
 */
class PopDismissListener implements PopupWindow.OnDismissListener {

    final PopTimelineChoosePic chooser;

    PopDismissListener(PopTimelineChoosePic chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onDismiss() {
        if (chooser.listener != null) {
            chooser.listener.onCancel();
        }
    }
}
