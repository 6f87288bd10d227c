/*
 * Clears the search box of FragSearchMedia when its clear control is tapped.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final FragSearchMedia fragment;

    ClearSearchListener(FragSearchMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchInput.setText("");
    }
}
