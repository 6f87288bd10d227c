/*
 * Shows the toy's hardware version on the info screen as the version prefixed with V, for example
 * 1.2 becomes V1.2. A null result or an error code changes nothing.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class VersionInfoCallback extends ResultAdapter<MsgEntity.ToyVersion> {

    final FragToyInfo ctrl;

    VersionInfoCallback(FragToyInfo ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onSuccess(MsgEntity.ToyVersion v) {
        if (v != null) {
            ctrl.hardwareVersionText.setText("V" + v.version);
        }
    }

    @Override
    public void onErrorCode(int errCode) {

    }
}
