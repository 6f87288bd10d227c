// Stands in for autobahn-android's de.tavendo.autobahn.WebSocketConnection, handing on to okhttp 3's
// WebSocket: one connection at a time, text frames out, frames in and the end of the connection
// reported to the ConnectionHandler on the main thread.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import okio.ByteString;

import java.util.concurrent.TimeUnit;

public class WebSocketConnection implements WebSocket {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final Handler main = new Handler(Looper.getMainLooper());

    private String wsUri;
    private ConnectionHandler wsHandler;
    /** The socket being opened or open; null once it has closed or failed. */
    private okhttp3.WebSocket socket;

    @Override
    public synchronized void connect(String wsUri, ConnectionHandler wsHandler) throws WebSocketException {
        if (socket != null) {
            throw new WebSocketException("already connected");
        }
        String lower = wsUri == null ? "" : wsUri.toLowerCase();
        if (!lower.startsWith("ws://") && !lower.startsWith("wss://")) {
            throw new WebSocketException("unsupported scheme for WebSockets URI");
        }
        Request request;
        try {
            request = new Request.Builder().url(wsUri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid WebSockets URI");
        }
        this.wsUri = wsUri;
        this.wsHandler = wsHandler;
        socket = CLIENT.newWebSocket(request, new Listener(wsHandler));
    }

    /** Connects again to the last URI with the last handler, unless a connection is up. */
    public synchronized boolean reconnect() {
        if (socket != null || wsUri == null) {
            return false;
        }
        socket = CLIENT.newWebSocket(new Request.Builder().url(wsUri).build(), new Listener(wsHandler));
        return true;
    }

    @Override
    public synchronized void disconnect() {
        if (socket != null) {
            socket.close(1000, null);
        }
    }

    @Override
    public synchronized boolean isConnected() {
        return socket != null;
    }

    @Override
    public synchronized void sendTextMessage(String payload) {
        if (socket != null) {
            socket.send(payload);
        }
    }

    /** Clears the connection if it is still the one this listener belongs to. */
    private synchronized void ended(okhttp3.WebSocket webSocket) {
        if (socket == webSocket) {
            socket = null;
        }
    }

    private final class Listener extends WebSocketListener {
        private final ConnectionHandler handler;
        private volatile boolean opened;

        Listener(ConnectionHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onOpen(okhttp3.WebSocket webSocket, Response response) {
            opened = true;
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onOpen();
                }
            });
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, final String text) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onTextMessage(text);
                }
            });
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
            final byte[] payload = bytes.toByteArray();
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onBinaryMessage(payload);
                }
            });
        }

        @Override
        public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
            ended(webSocket);
            close(ConnectionHandler.CLOSE_NORMAL, "closed: " + code + (reason.isEmpty() ? "" : " " + reason));
        }

        @Override
        public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
            ended(webSocket);
            // Every okhttp failure, a protocol error included, becomes one of these two codes;
            // autobahn reports a protocol violation with a close code of its own instead.
            close(opened ? ConnectionHandler.CLOSE_CONNECTION_LOST : ConnectionHandler.CLOSE_CANNOT_CONNECT,
                    String.valueOf(t.getMessage()));
        }

        private void close(final int code, final String reason) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onClose(code, reason);
                }
            });
        }
    }
}
