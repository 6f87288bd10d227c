/*
 * Click handler on the group QR screen that opens the fragment's options popup.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class QrInfoCloseClickListener implements View.OnClickListener {
    final FragGroupQrInfo info;

    QrInfoCloseClickListener(FragGroupQrInfo qrInfo) {
        info = qrInfo;
    }

    @Override
    public void onClick(View view) {
        info.showOptionsPopup();
    }
}
