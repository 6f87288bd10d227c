/*
 * Result handler created while binding a toy. On success it stores the returned group detail in
 * the user session; errors are ignored.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

/**
 * 保存小组信息
 */
class GroupSaveCallback extends ResultAdapter<MsgEntity.GroupDetial> {

    final ToyBindCallback ctrl;

    GroupSaveCallback(ToyBindCallback ctrl) {
        this.ctrl = ctrl;
    }
    @Override
    public void onSuccess(MsgEntity.GroupDetial data) {
        UserSession.saveGroupDetail(data);
    }

    @Override
    public void onErrorCode(int errCode) {

    }
}
