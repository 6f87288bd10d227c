/*
 * Relays the square action popup's dismissal to its owner's listener through onDismiss.
 */
package com.nd.hellotoy.view.pop;

import android.widget.PopupWindow;

class PopSquareDismissListener implements PopupWindow.OnDismissListener {

    final PopSquareAction squareAction;


    PopSquareDismissListener(final PopSquareAction squareAction) {
        this.squareAction = squareAction;
    }


    @Override
    public void onDismiss() {
        this.squareAction.listener.onDismiss();
    }

}
