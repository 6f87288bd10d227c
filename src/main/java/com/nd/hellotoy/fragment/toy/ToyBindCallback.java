/*
 * Handles the toy lookup made during configuration step three. A toy that is already in the group
 * becomes the current toy, configuration stops and the child info screen opens at once. Any other
 * found toy first triggers an album category request, whose result saves the group detail. After a
 * 1 second delay, that toy also becomes current and its child info screen opens. A null toy or a
 * toy with id 0 does nothing, and an error code only cancels configuration.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;

class ToyBindCallback extends ResultAdapter<MsgEntity.Toy> {

    final FragToyConfigStep3 ctrl;

    ToyBindCallback(FragToyConfigStep3 ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onSuccess(MsgEntity.Toy toy) {
        // 查询到对应的设备ID
        if (toy != null && toy.toyId != 0) {
            // 判断是否为已加入小组的设备，进行分类处理
            if (ctrl.isToyInGroup(toy)) {
                // 是已加入小组的设备
                UserSession.setCurrentToyId(toy.toyId);

                // 停止后续操作
                ctrl.cancelConfig();

                // The session's current toy is passed when it exists; otherwise the looked-up toy
                // is used.
                if (UserSession.getCurrentToy() != null) {
                    toy = UserSession.getCurrentToy();
                }
                // 跳转到详情
                ctrl.startFragment(FragChildInfo.class, FragChildInfo.createArguments(true, toy));
            } else {
                // 保存群组信息
                ToyApi.AlbumApi.listAlbumCategories(new GroupSaveCallback(this));

                // The delayed task finishes the binding one second later, separately from the
                // group save request.
                ResourceUtils.postDelayed(new ToyBindDelayTask(this, toy), 1000L);
            }
        }
    }

    @Override
    public void onErrorCode(int code) {
        ctrl.cancelConfig();
    }
}
