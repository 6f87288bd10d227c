// Stands in for autobahn-android's de.tavendo.autobahn.WebSocket: a WebSocket client and the handler
// that hears from it on the main thread.
package de.tavendo.autobahn;

public interface WebSocket {

    void connect(String wsUri, ConnectionHandler wsHandler) throws WebSocketException;

    void disconnect();

    boolean isConnected();

    void sendTextMessage(String payload);

    /**
     * Autobahn also declares close codes for protocol, internal and server errors; none exist
     * here.
     */
    interface ConnectionHandler {
        /** Closed by either side. */
        int CLOSE_NORMAL = 1;
        /** The connection could not be made. */
        int CLOSE_CANNOT_CONNECT = 2;
        /** The connection broke after it was open. */
        int CLOSE_CONNECTION_LOST = 3;

        void onOpen();

        void onClose(int code, String reason);

        void onTextMessage(String payload);

        void onRawTextMessage(byte[] payload);

        void onBinaryMessage(byte[] payload);
    }
}
