// Stand-in for the toy's cloud server: its push socket (the URL that wsLogin returns). The client
// sends a "connect" envelope with its user id and token, a "{}" heartbeat that is answered with "{}",
// and an "ackMessage" envelope for each push it got; pushes not yet acked are sent again when the user
// connects next.
package toycloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

final class PushSocket extends WebSocketServer {

    /** Unacked pushes kept per user. */
    private static final int MAX_PENDING = 200;

    private final Cloud cloud;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<Long, List<WebSocket>> sockets = new HashMap<>();
    private final Map<Long, LinkedHashMap<String, String>> pending = new HashMap<>();
    private long nextPushId = 1;
    /** Answers the other envelopes that come over the socket like HTTP calls. */
    volatile Function<String, String> rpc;

    PushSocket(Cloud cloud, InetSocketAddress address) {
        super(address);
        this.cloud = cloud;
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    String url() {
        return "ws://127.0.0.1:" + getPort() + "/push";
    }

    /** Sends the message to every socket of the user (with a new "id" to ack), or keeps it for later. */
    void push(long userId, JsonObject message) {
        List<WebSocket> to;
        String text;
        synchronized (this) {
            JsonObject m = message.deepCopy();
            // a push of a message record goes by that record's id, which the app reads as a number
            // (PushInfoEventType.PushContent "id", sent back as msg_id when it answers an application)
            m.add("id", message.has("msg_id") ? message.get("msg_id") : new JsonPrimitive("p" + nextPushId++));
            text = m.toString();
            LinkedHashMap<String, String> p = pending.computeIfAbsent(userId, k -> new LinkedHashMap<>());
            p.put(m.get("id").getAsString(), text);
            while (p.size() > MAX_PENDING) {
                p.remove(p.keySet().iterator().next());
            }
            to = new ArrayList<>(sockets.getOrDefault(userId, new ArrayList<>()));
        }
        for (WebSocket ws : to) {
            if (ws.isOpen()) {
                ws.send(text);
            }
        }
    }

    synchronized boolean isConnected(long userId) {
        List<WebSocket> l = sockets.get(userId);
        return l != null && !l.isEmpty();
    }

    /** Ends the user's sockets of other sessions with a "disconnect" push: another phone logged in. */
    private void kickOtherSessions(long userId, String token) {
        List<WebSocket> old = new ArrayList<>();
        synchronized (this) {
            for (WebSocket ws : sockets.getOrDefault(userId, new ArrayList<>())) {
                if (!token.equals(ws.<String>getAttachment())) {
                    old.add(ws);
                }
            }
            if (sockets.containsKey(userId)) {
                sockets.get(userId).removeAll(old);
            }
        }
        for (WebSocket ws : old) {
            JsonObject m = new JsonObject();
            m.addProperty("type", "disconnect");
            m.addProperty("Subtype", "doubleLogin");
            ws.send(m.toString());
            ws.close();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String text = message.trim();
        if (text.equals("{}")) {
            conn.send("{}");
            return;
        }
        JsonObject env;
        try {
            env = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            conn.send(reply(null, Methods.PARAMS_INVALID, "bad message"));
            return;
        }
        String method = Cloud.str(env, "method");
        JsonObject request = env.has("request") && env.get("request").isJsonObject()
                ? env.getAsJsonObject("request") : new JsonObject();
        Long uid = cloud.userOfToken(Cloud.str(request, "token"));
        if ("connect".equals(method)) {
            if (uid == null) {
                conn.send(reply(env, Methods.USER_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            String token = Cloud.str(request, "token");
            kickOtherSessions(uid, token);
            List<String> again;
            synchronized (this) {
                for (List<WebSocket> l : sockets.values()) {
                    l.remove(conn);
                }
                sockets.computeIfAbsent(uid, k -> new ArrayList<>()).add(conn);
                conn.setAttachment(token);
                again = new ArrayList<>(pending.getOrDefault(uid, new LinkedHashMap<>()).values());
            }
            conn.send(reply(env, 0, "success"));
            for (String m : again) {
                conn.send(m);
            }
        } else if ("ackMessage".equals(method)) {
            JsonObject params = env.has("params") && env.get("params").isJsonObject()
                    ? env.getAsJsonObject("params") : new JsonObject();
            Long owner = uid != null ? uid : cloud.userOfToken(conn.<String>getAttachment());
            if (owner != null) {
                synchronized (this) {
                    LinkedHashMap<String, String> p = pending.get(owner);
                    if (p != null) {
                        p.remove(Cloud.str(params, "id"));
                    }
                }
            }
            // no reply: the client acks every text that carries an "id"
        } else if (rpc != null) {
            conn.send(rpc.apply(text));
        }
    }

    /** A reply without "id", which the client would ack, and so answer in turn. */
    private static String reply(JsonObject env, int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        JsonObject r = new JsonObject();
        r.add("result", result);
        return r.toString();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (this) {
            for (List<WebSocket> l : sockets.values()) {
                l.remove(conn);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }
}
