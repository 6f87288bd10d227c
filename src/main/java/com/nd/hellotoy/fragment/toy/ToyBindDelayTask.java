/*
 * Delayed second half of binding a toy that was not yet in the group. It makes the captured toy
 * current and stops configuration through the bind callback's screen. It then opens child info
 * with the session's current toy or, if that is null, with the captured toy.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;

class ToyBindDelayTask implements Runnable {

    final ToyBindCallback ctrl;
    final MsgEntity.Toy toy;

    ToyBindDelayTask(ToyBindCallback ctrl, MsgEntity.Toy toy) {
        this.ctrl = ctrl;
        this.toy = toy;
    }

    @Override
    public void run() {
        UserSession.setCurrentToyId(toy.toyId);

        // 停止后续操作
        ctrl.ctrl.cancelConfig();

        MsgEntity.Toy usedToy;
        if (UserSession.getCurrentToy() != null) {
            usedToy = UserSession.getCurrentToy();
        } else {
            usedToy = this.toy;
        }
        // 跳转到详情
        ctrl.ctrl.startFragment(FragChildInfo.class, FragChildInfo.createArguments(true, usedToy));
    }
}
