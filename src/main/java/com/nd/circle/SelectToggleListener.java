/*
 * On each click, flips ShowPictureActivity1's selected flag and swaps the title bar's right icon
 * between the selected and unselected checkbox drawables to match.
 */
package com.nd.circle;

import android.view.View;

class SelectToggleListener implements View.OnClickListener {
    final ShowPictureActivity1 activity;

    SelectToggleListener(ShowPictureActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selected = !activity.selected;
        if (activity.selected) {
            activity.titleView.setTxtRightIcon(R2.Drawables.mip_checkbox_selected);
        } else {
            activity.titleView.setTxtRightIcon(R2.Drawables.mip_checkbox_up);
        }
    }
}
