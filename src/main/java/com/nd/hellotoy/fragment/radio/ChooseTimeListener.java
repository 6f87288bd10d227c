/*
 * Receives the choice from the radio time chooser popup; clearing or cancelling does nothing.
 */
package com.nd.hellotoy.fragment.radio;

import com.nd.hellotoy.view.pop.PopRadioChooseTime.TimeChooseListener;

class ChooseTimeListener implements TimeChooseListener {

    final FragRadioAlbumList list;

    ChooseTimeListener(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTimeSelected(int minutes) {
        // Subscribes the list's album with the chosen minutes as the third argument and 0 as the
        // second.
        list.subscribe(list.album, 0, minutes);
    }
}
