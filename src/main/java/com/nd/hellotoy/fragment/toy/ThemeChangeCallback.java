/*
 * Reply handler for a theme change requested from FragToyModeTalk. Both outcomes hide the loading
 * indicator. Success shows a toast and posts a status event on the default EventBus, while an
 * error shows the shared error toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.hellotoy.bs.toy.StatusMode;
import com.nd.hellotoy.event.Events;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

import de.greenrobot.event.EventBus;

class ThemeChangeCallback extends ResultAdapter<String> {
    FragToyModeTalk talk;
    int mode;
    ThemeChangeCallback(FragToyModeTalk talk, int mode) {
        this.talk = talk;
        this.mode = mode;
    }
    @Override
    public void onSuccess(String result) {
        talk.hideLoading();
        ToastUtil.showToastRes(R.string.ThemeChangeSuccessful);
        // Mode 1 maps to PLAY_MEDIA; every other mode value, including 0, maps to PLAY_STORY.
        if (mode == 1) {
            EventBus.getDefault().post(new Events.StatusEvent(StatusMode.PLAY_MEDIA));
        } else {
            EventBus.getDefault().post(new Events.StatusEvent(StatusMode.PLAY_STORY));
        }
    }

    @Override
    public void onErrorCode(int code) {
        talk.hideLoading();
        ErrorMessages.showErrorToast(code);
    }
}
