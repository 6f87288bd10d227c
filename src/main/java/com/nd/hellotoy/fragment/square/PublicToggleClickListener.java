/*
 * Flips the fragment's shareSelected flag and swaps the checked or unchecked tick drawable at the
 * left of the share view. This happens only while no upload is running; otherwise a toast blocks
 * the change.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;

class PublicToggleClickListener implements View.OnClickListener {

    final FragCreateAlbumDetail fragment;

    PublicToggleClickListener(FragCreateAlbumDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.uploading) {
            DimenUtils.showToast("正在上传媒体，请勿进行其他操作");
        } else {
            fragment.shareSelected = !fragment.shareSelected;
            int drawable = fragment.shareSelected ? R.drawable.tick_checked : R.drawable.tick_unchecked;
            fragment.shareView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
    }
}
