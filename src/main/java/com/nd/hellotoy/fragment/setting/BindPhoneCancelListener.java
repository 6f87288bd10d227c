/*
 * Click handler that only dismisses the given popup. The stored fragment reference is not read by
 * onClick.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

import com.nd.hellotoy.view.content.TextBodyView;

class BindPhoneCancelListener implements View.OnClickListener {
    final FragBindPhone fragment;
    final TextBodyView popup;

    BindPhoneCancelListener(FragBindPhone fragment, TextBodyView popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
