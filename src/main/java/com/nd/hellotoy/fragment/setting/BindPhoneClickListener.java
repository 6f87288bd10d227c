/*
 * Click handler that hands the click to FragBindPhone.ignoreBindAndEnter.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

class BindPhoneClickListener implements View.OnClickListener {
    final FragBindPhone fragment;

    BindPhoneClickListener(FragBindPhone fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ignoreBindAndEnter();
    }
}
