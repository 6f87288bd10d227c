/*
 * Click handler that sends any click on its view to FragChildInfo.validateAndSave; the clicked
 * view itself is never inspected.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

class ChildInfoClickListener implements View.OnClickListener {

    final FragChildInfo fragment;

    ChildInfoClickListener(FragChildInfo fragChildInfo) {
        this.fragment = fragChildInfo;
    }

    @Override
    public void onClick(View v) {
        this.fragment.validateAndSave();
    }
}
