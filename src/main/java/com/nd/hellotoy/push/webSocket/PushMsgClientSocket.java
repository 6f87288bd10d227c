/*
 * Holds one WebSocket push connection and the state that SocketCallback and HeartbeatTask read and
 * change through package-private fields. connect saves the URL in UserSession and opens the
 * socket; on open the callback starts HeartbeatTask on the PageLoader scheduler, and on an
 * unexpected close it schedules a reconnect. disconnect sets closing first so that its close is
 * not treated as unexpected.
 */
package com.nd.hellotoy.push.webSocket;

import com.nd.hellotoy.utils.binding.PageLoader;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;

import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketConnection;

// 使用 websocket 连接进行推送连接
public class PushMsgClientSocket {

    private static final String TAG = "PushMsgClientSocket";

    private static PushMsgClientSocket instance = null;

    final WebSocketConnection client = new WebSocketConnection();
    boolean closing = false;
    boolean connected = false;
    PageLoader scheduler = new PageLoader();
    int heartbeatMisses = 0;
    static int reconnectCount = 0;
    long lastReconnectTime = 0;
    Runnable heartbeatTask = new HeartbeatTask(this);

    private static final int INITIAL_DELAY = 1000;

    private static final int HEARTBEAT_PERIOD = 30000;

    private static final int MAX_COUNT = Integer.MAX_VALUE;

    public boolean isConnected() {
        return connected;
    }

    public static PushMsgClientSocket getInstance() {
        if (instance == null) {
            synchronized (PushMsgClientSocket.class) {
                instance = new PushMsgClientSocket();
            }
        }
        return instance;
    }

    public void disconnect() {
        closing = true;
        if (null != scheduler) {
            // Cancelling the scheduler stops heartbeats, which would otherwise reconnect the
            // closed socket.
            scheduler.cancel();
        }
        if (null != client && client.isConnected()) {
            client.disconnect();
        }
    }

    public void connect(String wsUrl) {
        // Resets closing so later drops reconnect again; an empty URL is ignored, an open
        // connection is left as it is, and a WebSocketException is only printed.
        closing = false;
        if (!StringUtils.isEmpty(wsUrl)) {
            UserSession.setSocketUrl(wsUrl);
            try {
                if (!client.isConnected()) {
                    client.connect(wsUrl, new SocketCallback(this));
                }
            } catch (WebSocketException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Send errors are swallowed; a lost heartbeat is still counted by HeartbeatTask, which
     * eventually reconnects.
     */
    final void sendMessage(String json) {
        try {
            client.sendTextMessage(json);
        } catch (Exception e) {

        }
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }
}
