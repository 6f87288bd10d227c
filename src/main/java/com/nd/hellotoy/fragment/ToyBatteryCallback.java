/*
 * Shows a battery reading on FragToy. A result of -2 hides the battery label and icon and marks
 * the toy as offline. A result of -1 shows the charging state, with the lightning icon, a
 * half-height power bar and the Charging text. Any other value goes to updatePower.
 */
package com.nd.hellotoy.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class ToyBatteryCallback extends ResultAdapter<Integer> {
    final FragToy owner;
    
    ToyBatteryCallback(final FragToy owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final Integer result) {
        // The visibility set here is then changed again below: the label is hidden for -1 and
        // shown for every other value, including -2.
        final boolean hasToyInfo = (result.intValue() != -2);
        owner.findView(R.id.remainBatteryLabel).setVisibility(hasToyInfo ? View.VISIBLE : View.GONE);
        owner.findView(R.id.batteryIconLayout).setVisibility(hasToyInfo ? View.VISIBLE : View.GONE);
        
        // Cleared first so only a -1 result leaves charging set.
        owner.charging = false;
        if (result == -1) {
            owner.lightningIcon.setVisibility(View.VISIBLE);
            final ViewGroup.LayoutParams params = owner.powerPercentView.getLayoutParams();
            // Example: with maxPowerPercentHeight 100, the charging bar is drawn 50 high.
            params.height = FragToy.maxPowerPercentHeight / 2;
            owner.powerPercentView.setLayoutParams(params);
            owner.powerPercentText.setVisibility(View.VISIBLE);
            owner.findView(R.id.remainBatteryLabel).setVisibility(View.GONE);
            owner.powerPercentText.setText(R.string.Charging);
            
            owner.charging = true;
        } else {
            owner.findView(R.id.remainBatteryLabel).setVisibility(View.VISIBLE);
            owner.updatePower(result);
        }
        
        // wasOffline is rewritten on every success, so any later value other than -2 clears it.
        if (result == -2) {
            owner.wasOffline = true;
        } else {
            owner.wasOffline = false;
        }
    }

    @Override
    public void onErrorCode(final int errorCode) {
        ErrorMessages.showErrorToast(errorCode);
    }

}
