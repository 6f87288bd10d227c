/*
 * Handles the range popup's confirm button: it reads both wheels' selected items, parses them as
 * integers and reports the pair to the popup's listener.
 */
package com.nd.widget;

import android.view.View;

class NumSelectConfirmListener implements android.view.View.OnClickListener {
    final PopNumSelect numSelect;

    NumSelectConfirmListener(PopNumSelect popnumselect) {
        numSelect = popnumselect;
    }

    public void onClick(View v) {
        int index = numSelect.firstWheel.getSeletedIndex();
        int index2 = numSelect.secondWheel.getSeletedIndex();
        try {
            int value1 = Integer.parseInt(numSelect.firstValues.get(index));
            int value2 = Integer.parseInt(numSelect.secondValues.get(index2));
            // A second value below the first returns early, so the popup stays open; otherwise it
            // is dismissed, even when parsing or the listener throws.
            if (value2 < value1) {
                numSelect.listener.onInvalidRange();
                return;
            }
            numSelect.listener.onRangeSelected(value1, value2);
        } catch (Exception exception) {
        }
        numSelect.dismiss();
    }
}
