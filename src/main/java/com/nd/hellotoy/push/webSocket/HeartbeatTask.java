/*
 * Periodic job run by the socket client's scheduler: while connected it sends an empty JSON
 * heartbeat and counts unanswered ones; otherwise, if the network is up, it reconnects.
 */
package com.nd.hellotoy.push.webSocket;

import android.util.Log;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.NetworkUtils;

class HeartbeatTask implements Runnable {

    final PushMsgClientSocket owner;

    HeartbeatTask(PushMsgClientSocket owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // SocketCallback resets heartbeatMisses to 0 when the server echoes "{}"; beats are sent
        // at counts 0 to 3, so after four unanswered ones the count reaches 4 and the reconnect
        // branch runs.
        if (owner.client.isConnected() && owner.heartbeatMisses <= 3) {
            owner.sendMessage("{}");
            ++owner.heartbeatMisses;
            Log.e("PushMsgClientSocket", "web soc heartbeat " + owner.heartbeatMisses);
        } else if (NetworkUtils.isNetworkConnected(ResourceUtils.getContext())) {
            owner.client.reconnect();
            Log.e("PushMsgClientSocket", "web soc reconnect ");
            ++PushMsgClientSocket.reconnectCount;
        }
    }
}
