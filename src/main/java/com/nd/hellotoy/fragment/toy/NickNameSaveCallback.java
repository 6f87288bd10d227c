/*
 * Handles the server reply after saving a toy nickname. Both outcomes dismiss the loading dialog
 * and show a toast. Only on success does it post the new name to ToyNameTextView and leave the
 * edit screen.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.view.content.ToyNameTextView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class NickNameSaveCallback extends ResultAdapter<MsgEntity.Toy> {

    final FragToyEditNickName ctrl;
    final String nickName;

    NickNameSaveCallback(FragToyEditNickName ctrl, String nickName) {
        this.ctrl = ctrl;
        this.nickName = nickName;
    }

    @Override
    public void onSuccess(MsgEntity.Toy s) {
        ctrl.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.ChangeSuccess);

        // The name posted is the one captured at construction, not a field of the returned toy.
        ToyNameTextView.post(nickName);

        // 返回
        ctrl.goBack();
    }

    @Override
    public void onErrorCode(int errCode) {
        ctrl.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.ChangeFail);
    }
}
