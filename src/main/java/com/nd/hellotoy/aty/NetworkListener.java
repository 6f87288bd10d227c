/*
 * Handles connectivity flags on the main thread. When the network comes up and a user is signed
 * in, it connects the push socket to the stored URL or, if there is none, asks the owner to fetch
 * a token. In both directions it notifies the toy and group chat fragments only when the flag
 * differs from owner.online, then stores the new state.
 */
package com.nd.hellotoy.aty;

import android.text.TextUtils;

import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.flag.Flag;

class NetworkListener implements BusEventListener.MainThreadListener<Flag> {

    final AtyMain owner;

    NetworkListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void onEventMainThread(Flag flag) {
        if (flag.enabled) {
            // The URL is read before the user check but is used only for a signed-in user.
            String url = UserSession.getSocketUrl();
            if (UserSession.getCurrentUser() != null) {
                if (!TextUtils.isEmpty(url)) {
                    PushMsgClientSocket.getInstance().connect(url);
                } else {
                    // With no stored URL, the owner requests a token instead of connecting.
                    owner.syncUserData();
                }
            }
            // online holds the last known state, so only a real change is passed on to fragments.
            if (owner.online != flag.enabled) {
                if (owner.toyFrag != null) {
                    owner.toyFrag.onNetworkChanged(true);
                }
                if (owner.groupChatFrag != null) {
                    owner.groupChatFrag.onNetworkChanged(true);
                }
            }
            owner.online = true;
        } else {
            if (owner.online != flag.enabled) {
                if (owner.toyFrag != null) {
                    owner.toyFrag.onNetworkChanged(false);
                }
                if (owner.groupChatFrag != null) {
                    owner.groupChatFrag.onNetworkChanged(false);
                }
            }
            // Stored after the comparison, so the next flag is compared against this state.
            owner.online = false;
        }
    }

}
