/*
 * TipsDialog action for the child-info screen; onResult ignores the dialog argument and just calls
 * the fragment's goBack.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.view.content.TipsDialog;

class ChildInfoActionCallback extends TipsDialog.SimpleActionListener {

    final FragChildInfo fragment;

    ChildInfoActionCallback(FragChildInfo fragChildInfo) {
        this.fragment = fragChildInfo;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        this.fragment.goBack();
    }
}
