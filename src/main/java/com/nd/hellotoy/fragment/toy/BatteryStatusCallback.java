/*
 * Turns a battery reading for FragToyModeTalk into its battery icon, its lightning icon and its
 * status text. A reading of -2 means offline, -1 means charging, and any other value is a
 * percentage; an error code shows the shared error toast.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class BatteryStatusCallback extends ResultAdapter<Integer> {
    FragToyModeTalk talk;
    BatteryStatusCallback(FragToyModeTalk talk) {
        this.talk = talk;
    }
    @Override
    public void onSuccess(Integer result) {
        // In the offline case only the lightning icon and the text change, so the battery icon
        // keeps whatever image it had before.
        if (result == -2) {
            //离线
            talk.lightningIcon.setVisibility(View.GONE);
            talk.batteryPercent.setText(R.string.off_line);
        } else if (result == -1) {
            talk.lightningIcon.setVisibility(View.VISIBLE);
            talk.batteryIcon.setImageResource(R.drawable.remain_battery_middle);
            talk.batteryPercent.setText(R.string.Charging);
        } else {
            talk.lightningIcon.setVisibility(View.GONE);
            // Bands are below 20 low, 20 to 79 middle, and 80 and up full; for example 45 gives
            // the middle icon and the text "45%", and 80 gives the full icon.
            if (result < 20) {
                talk.batteryIcon.setImageResource(R.drawable.remain_battery_low);
            } else if (result < 80){
                talk.batteryIcon.setImageResource(R.drawable.remain_battery_middle);
            } else {
                talk.batteryIcon.setImageResource(R.drawable.remain_battery_full);
            }
            talk.batteryPercent.setText(result+"%");
        }
    }
    @Override
    public void onErrorCode(int code) {
        ErrorMessages.showErrorToast(code);
    }
}
