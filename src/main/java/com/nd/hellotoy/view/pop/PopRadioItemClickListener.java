/*
 * Toggles single selection in a radio-style list of time options when a row is tapped, keeping the
 * owner's selectedIndex in step, -1 meaning none, and then redrawing the list.
 */
package com.nd.hellotoy.view.pop;

import android.view.View;
import android.widget.AdapterView;

class PopRadioItemClickListener implements AdapterView.OnItemClickListener {

    final PopRadioChooseTime radioChooseTime;


    PopRadioItemClickListener(final PopRadioChooseTime radioChooseTime) {
        this.radioChooseTime = radioChooseTime;
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final PopRadioChooseTime.TimeOption option = this.radioChooseTime.options.get(position);

        // Tapping the selected row clears it; tapping another clears the old one first, so at most
        // one option stays selected.
        if (option.selected) {
            option.selected = false;
            this.radioChooseTime.selectedIndex = -1;

        } else {
            // 取消选择前一个
            if (this.radioChooseTime.selectedIndex >= 0) {
                this.radioChooseTime.options.get(this.radioChooseTime.selectedIndex).selected = false;
            }
            option.selected = true;
            this.radioChooseTime.selectedIndex = position;
        }

        this.radioChooseTime.adapter.notifyDataSetChanged();

    }

}
