/*
 * Shows the download string as a toast when clicked, without starting any request.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;

class RecMediaDownloadClickListener implements View.OnClickListener {

    final FragRecMediaList fragment;

    RecMediaDownloadClickListener(FragRecMediaList f){
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        DimenUtils.showToast(R.string.download);

    }
}
