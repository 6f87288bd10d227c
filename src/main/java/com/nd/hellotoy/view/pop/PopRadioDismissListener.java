/*
 * When the time-choosing radio popup is dismissed, tells its listener to clear instead of
 * reporting a plain dismissal.
 */
package com.nd.hellotoy.view.pop;

import android.widget.PopupWindow;

class PopRadioDismissListener implements PopupWindow.OnDismissListener {

    final PopRadioChooseTime radioChooseTime;


    PopRadioDismissListener(final PopRadioChooseTime radioChooseTime) {
        this.radioChooseTime = radioChooseTime;
    }


    @Override
    public void onDismiss() {
        this.radioChooseTime.listener.onClear();
    }

}
