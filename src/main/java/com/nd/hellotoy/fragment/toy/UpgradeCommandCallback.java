/*
 * Reply handler for the upgrade command sent from FragToyRomVersion. Either outcome first
 * dismisses the progress dialog if it is showing, then shows a toast saying whether the command
 * was sent.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.ResultAdapter;

class UpgradeCommandCallback extends ResultAdapter<String>{
    FragToyRomVersion fragment;
    UpgradeCommandCallback(FragToyRomVersion fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.upgrade_cmd_send_suc);
    }

    @Override
    public void onErrorCode(int code) {
        fragment.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.upgrade_cmd_send_fail);
    }
}
