/*
 * Opens a seek-bar popup for a toy's volume and sends the chosen value through ToyApi;
 * VolumeSeekListener calls setVolume once the user releases the bar.
 */
package com.nd.hellotoy.bs.toy;

import android.app.Activity;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.view.pop.PopSeekbar;
import com.nd.toy.api.ToyApi;

public class VolumeControl {

    public static void showVolumePopup(long toyId, int progress, Activity anchorView) {
        // A toyId of 0 means no toy is selected, so a toast shows instead of the popup.
        if (toyId == 0) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        PopSeekbar popSeekbar = new PopSeekbar(anchorView, progress, new VolumeSeekListener(toyId));
        popSeekbar.show();
    }

    static void setVolume(final long toyId, final int volume) {
        // Values outside 0 to 100 are dropped silently; the volume goes out as a string under the
        // key "volume".
        if (volume < 0 || volume > 100) {
            return;
        }
        ToyApi.ItemApi.searchToyItems(toyId, "volume", volume + "", new VolumeCallback());
    }

}
