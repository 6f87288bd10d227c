/*
 * Keeps the play-media control layout square whenever the observed size changes.
 */
package com.nd.hellotoy.fragment.toy;

import android.widget.RelativeLayout;

import com.cy.widgetlibrary.utils.DimenUtils;

class PlayMediaSizeListener implements DimenUtils.OnSizeChangedListener {

    final FragToyModePlayMedia ctrl;

    PlayMediaSizeListener(FragToyModePlayMedia ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ctrl.controlLayout.getLayoutParams();
        // The width takes the smaller of the two dimensions so the square fits both ways; for
        // example, w=720 and h=600 give a 600 by 600 layout.
        lp.width = w < h ? w : h;
        lp.height = lp.width;
        ctrl.controlLayout.setLayoutParams(lp);
    }
}
