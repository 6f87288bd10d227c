/*
 * Handles connection events for PushMsgClientSocket and updates its shared fields. Opening resets
 * the counters, sends the device id, marks the client connected and starts heartbeats; incoming
 * text is either the "{}" heartbeat reply or a data message that is acknowledged with a hash of
 * its id and handed to PushMessageHandler.
 */
package com.nd.hellotoy.push.webSocket;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.ToyConfig;

import de.tavendo.autobahn.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

class SocketCallback implements WebSocket.ConnectionHandler {

    final PushMsgClientSocket owner;

    SocketCallback(PushMsgClientSocket owner) {
        this.owner = owner;
    }

    @Override
    public void onOpen() {
        PushMsgClientSocket.reconnectCount = 0;
        owner.heartbeatMisses = 0;
        Log.e("PushMsgClientSocket", "web soc open ");
        String conn = ToyApi.UserApi.getDeviceId();
        Log.e("PushMsgClientSocket", "web soc send connect");
        owner.sendMessage(conn);
        owner.connected = true;
        if (null != owner.scheduler) {
            // First heartbeat after 1 s, then every 30 s.
            owner.scheduler.schedule(owner.heartbeatTask, 1000L, 30000L);
        }
    }

    @Override
    public void onTextMessage(String message) {
        // Only the exact text "{}" counts as a reply; resetting the count keeps HeartbeatTask from
        // reconnecting.
        if (!StringUtils.isEmpty(message) && message.equals("{}")) {
            owner.heartbeatMisses = 0;
            Log.e("PushMsgClientSocket", "heartbeat rsp " + message + " " + owner.heartbeatMisses);
        } else {
            if (!ToyConfig.useTestServer) {
                Log.e("PushMsgClientSocket", "web soc data " + message);
            }
            String msgid = "";
            try {
                JSONObject json = new JSONObject(message);
                msgid = json.optString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Messages without an "id", or not valid JSON, get no acknowledgement but still reach
            // the handler below.
            if (!TextUtils.isEmpty(msgid)) {
                String result = ToyApi.UserApi.hashValue(msgid);
                owner.sendMessage(result);
            }

            // Any message containing "success" anywhere in its text is acknowledged but not
            // handled.
            if (!StringUtils.isEmpty(message) && !message.contains("success")) {
                PushMessageHandler.handlePushMessage(message, 0);
            }
        }
    }

    @Override
    public void onRawTextMessage(byte[] payload) {
        Log.e("PushMsgClientSocket", "web soc onRawTextMessage ");
    }

    @Override
    public void onBinaryMessage(byte[] payload) {
        Log.e("PushMsgClientSocket", "web soc onBinaryMessage ");
    }

    @Override
    public void onClose(int code, String reason) {
        Log.e("PushMsgClientSocket", "web soc close code:" + code + "reason:" + reason);
        if (owner.closing) {
            return;
        }
        owner.connected = false;
        final long now = System.currentTimeMillis();
        // Allows one scheduled reconnect per 3 s: if a close at 10000 ms schedules one, a close at
        // 12000 ms is ignored and one at 13500 ms schedules again. lastReconnectTime starts at 0,
        // so the first close always passes.
        if (now - owner.lastReconnectTime > 3000L) {
            owner.lastReconnectTime = now;
            if (null != owner.scheduler) {
                // One-shot run after 1 s; with the client disconnected, HeartbeatTask takes its
                // reconnect branch when the network is up.
                owner.scheduler.schedule(owner.heartbeatTask, 1000L);
            }
        }
    }
}
