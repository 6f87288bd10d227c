/*
 * Supplies the error text for album error messages. Only error code 6001 gets any text, and that
 * text is chosen from the cached device status. Every other code returns an empty string.
 */
package com.nd.hellotoy.aty;

import android.text.TextUtils;

import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.famlink.R;
import com.nd.hellotoy.bs.toy.StatusMode;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 设备休眠/离线提示
 */
class EquipmentErrorHandler implements ErrorMessages.ErrorTextProvider {
    EquipmentErrorHandler(AtyMain activity) {
        this.activity = activity;
    }

    final AtyMain activity;

    @Override
    public String provideText(ErrorObject errorObject) {
        long errorCode = errorObject.code;
        String errorString = "";
        if (errorCode == 6001) {
            if (StatusCache.getInstance().getStatus() == StatusMode.SLEEP) {
                errorString = activity.getResources().getString(R.string.EquipmentSleeping);
            }
            // Reached with text still empty only if the status was not SLEEP; a status that is
            // neither SLEEP nor OFFLINE leaves the result empty.
            if (TextUtils.isEmpty(errorString)) {
                if (StatusCache.getInstance().getStatus() == StatusMode.OFFLINE) {
                    errorString = activity.getResources().getString(R.string.EquipmentNotOnline);
                }
            }
        }
        return errorString;
    }
}
