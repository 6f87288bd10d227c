/*
 * Add-friend button handler that ToyInfoCallback installs once a toy has loaded.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi.ZoneApi;

class FriendRequestClickListener implements View.OnClickListener {

    final ToyInfoCallback parent;

    FriendRequestClickListener(ToyInfoCallback toyInfoCallback) {
        this.parent = toyInfoCallback;
    }

    @Override
    public void onClick(View v) {
        final long myToyId = UserSession.getCurrentToyId();
        // A toy cannot befriend itself. When the shown toyId equals the session's current toy, a
        // toast refuses the request; otherwise both ids go to ZoneApi and FriendRequestCallback
        // handles the reply.
        if (myToyId == this.parent.fragment.toyId) {
            DimenUtils.showToast("亲，玩具不能和自己成为小伙伴哦~");
        } else {
            ZoneApi.getZoneVisitors(UserSession.getCurrentToyId(), this.parent.fragment.toyId, new FriendRequestCallback(this));
        }
    }
}
