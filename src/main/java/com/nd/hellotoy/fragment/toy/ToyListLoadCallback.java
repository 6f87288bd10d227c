/*
 * Refreshes the toy list from a loaded group detail. The detail is saved to the session, and the
 * list is rebuilt from its toys. The row of the session's current toy is selected, and finally the
 * adapter is told the data changed.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class ToyListLoadCallback extends ResultAdapter<MsgEntity.GroupDetial> {

    final FragToyList ctrl;

    ToyListLoadCallback(FragToyList ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onSuccess(MsgEntity.GroupDetial gd) {
        UserSession.saveGroupDetail(gd);
        // The list is cleared before the null checks, so a null or empty group detail leaves it
        // empty.
        ctrl.toys.clear();
        if (gd != null && gd.toyList != null && gd.toyList.size() != 0) {
            ctrl.toys.addAll(gd.toyList);
            final int size = ctrl.toys.size();
            for (int i = 0; i < size; i++) {
                // The first toy whose id equals the session's current toy id becomes the selected
                // row; with no match, the selection is not changed here.
                if (ctrl.toys.get(i).toyId == UserSession.getCurrentToyId()) {
                    ctrl.adapter.setSelectedPosition(i);
                    break;
                }
            }
        }

        if (ctrl.adapter != null) {
            ctrl.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorCode(int errCode) {
    }
}
