/*
 * Forwards the popup window's dismissal to the shared list listener of the given items as a cancel
 * event.
 */
package com.nd.hellotoy.view.pop;

import android.widget.PopupWindow;

class PopListDismissListener implements PopupWindow.OnDismissListener {

    final PopListItems items;


    PopListDismissListener(final PopListItems items) {
        this.items = items;
    }


    @Override
    public void onDismiss() {
        this.items.listener.onCancel();
    }

}
