/*
 * Request callback for the request center that does nothing on success and shows the server's
 * message as a toast on failure.
 */
package com.nd.hellotoy.fragment.push;

import com.cy.widgetlibrary.utils.DimenUtils;
import cn.nd.httpcloud.async.abs.AsyncCallback;

class ToastErrorCallback implements AsyncCallback {
    final FragReqCenter center;

    @Override
    public void onSuccess() {
    }

    ToastErrorCallback(FragReqCenter fragReqCenter) {
        this.center = fragReqCenter;
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }
}
