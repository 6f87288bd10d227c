// Stand-in for the toy's cloud server (the app's one backend, which also commands the toys): it keeps
// in memory what the app sends and answers from that state. This file: start/stop, the HTTP side
// (JSON-RPC API, setup URL, app version file, image and audio uploads, file downloads).
package toycloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * One server: HTTP on the given port (0 = a free one) of 127.0.0.1 and the push socket on a second
 * free port. Every POST whose body is a JSON-RPC envelope is an API call, whatever its path; the
 * other URLs are told apart by their path:
 * <ul>
 * <li>a path with "appVersion" (GET or POST): the app version file {max_ver, min_ver, ...};</li>
 * <li>a POST with "setup" in its path (body ignored): the setup call after login, for the user whose
 * id ends the path or is its user_id query parameter;</li>
 * <li>a multipart POST: an upload; a path with "/img" stores images and answers [{hash,key}], any
 * other path stores the part "file" and answers its download URL as plain text;</li>
 * <li>a GET of {@code /files/<name>} or of any path ending in an uploaded image key: the file.</li>
 * <li>{@code /scanUpload/<code>}: a computer's scan-to-upload page (see {@link #openScanUploadPage}).</li>
 * <li>{@code /sns/...} and {@code /connect/...}: WeChat's server ({@link WeChatCloud}), where the
 * setting "famlink.wx.api" points the app and its WeChat stand-in.</li>
 * </ul>
 */
public final class ToyCloudServer {

    private static ToyCloudServer running;

    final Cloud cloud = new Cloud();
    /** WeChat's server, answered on the same port (see {@link WeChatCloud}). */
    final WeChatCloud weChat = new WeChatCloud();
    final Methods methods;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final PushSocket push;
    final String baseUrl;
    /** Uploaded files by name (images by their key). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Open scan-to-upload pages: the code in the page's address, and the user who scanned it (0: none yet). */
    private final Map<String, Long> scanPages = new ConcurrentHashMap<>();
    private static final String SCAN_PATH = "/scanUpload/";
    /** The version file's values; the operator sets them with {@link #setAppVersion}. */
    private volatile int maxVer = 1, minVer = 1;
    private volatile String versionPath = "";

    private ToyCloudServer(int port) throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        push = new PushSocket(cloud, new InetSocketAddress(lo, 0));
        methods = new Methods(cloud, push, weChat);
        push.rpc = this::rpc;
    }

    /** Starts a server on the port (0 = a free one) and makes it the one {@link #stop()} ends. */
    public static synchronized ToyCloudServer start(int port) throws IOException {
        if (running != null) {
            running.close();
        }
        ToyCloudServer s = new ToyCloudServer(port);
        s.push.startAndWait();
        s.http.start();
        running = s;
        return s;
    }

    public static synchronized ToyCloudServer start() throws IOException {
        return start(0);
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The server started last, or null. */
    public static synchronized ToyCloudServer get() {
        return running;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPushUrl() {
        return push.url();
    }

    /** The last SMS code sent to the phone (the SMS gateway is not there: the code is also printed). */
    public String smsCode(String phone) {
        return cloud.smsCode(phone);
    }

    /**
     * The operator's view of a user's record (a copy), with what the server keeps to itself ("_"
     * keys: "_device" from userCollect, "_push_id" from userSetJPushId); null for no such user.
     */
    public JsonObject userRecord(long userId) {
        synchronized (cloud) {
            JsonObject u = cloud.get("user", userId);
            return u == null ? null : u.deepCopy();
        }
    }

    /** Whether the user has a push socket open (connected with its token). */
    public boolean pushConnected(long userId) {
        return push.isConnected(userId);
    }

    /** What the toy reports as a device (battery, online, data keys) goes through here. */
    public void toyReport(long toyId, String key, JsonElement value) {
        methods.toyReport(toyId, key, value);
    }

    /**
     * With false, a bind code is found (toyFind) only once a toy has come online with it
     * ({@link #toyOnline}); with true (the default) its first lookup makes the toy.
     */
    public void joinOnFirstLookup(boolean join) {
        methods.joinOnFirstLookup = join;
    }

    /** A toy that received its Wi-Fi settings comes online with the bind code they carried. */
    public void toyOnline(String bindCode) {
        synchronized (cloud) {
            methods.toyWithCode(bindCode.trim());
        }
    }

    /** A bound toy that received new Wi-Fi settings (action c: the setup screen's update) comes online with them. */
    public void toyReconfigured(long toyId, String settings) {
        methods.toyReconfigured(toyId, settings);
    }

    /** The toy maker publishes a firmware version; toyVersion offers it as the latest. */
    public void publishFirmware(String version) {
        methods.latestFirmware = version;
    }

    /** The reply a support person writes to a feedback entry. */
    public void replySuggestion(long suggestId, String reply) {
        methods.replySuggestion(suggestId, reply);
    }

    /** What a toy does as a device: it sends a recorded voice to another toy (private talk); toy 1 is the smart chat partner. */
    public long toyTalk(long fromToy, long toToy, String url, int duration) {
        return methods.toyTalk(fromToy, toToy, url, duration);
    }

    /** An official account (msg_from: 431 events, 432 parenting) publishes an article to every user. */
    public void publish(long from, String title, String content, String img, String url) {
        methods.publish(from, title, content, img, url);
    }

    /**
     * Loads content that the operator provides rather than the app: FM programmes ("fm") and their
     * episodes ("fm_program"), banners ("banner"), toy themes ("theme"), shared alarm bells ("event"),
     * and shared media ("media") and albums ("album", with "media_list": [media ids]). Each is a list
     * of records with the app's field names; see the README.
     */
    public void seed(JsonObject content) {
        String[][] tables = {{"fm", "fm_id"}, {"fm_program", "media_id"}, {"banner", "banner_id"},
                {"theme", "theme_id"}, {"event", "event_id"}, {"media", "media_id"}, {"album", "album_id"}};
        synchronized (cloud) {
            for (String[] t : tables) {
                if (!content.has(t[0])) {
                    continue;
                }
                for (JsonElement e : content.getAsJsonArray(t[0])) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    if ("album".equals(t[0])) {
                        JsonArray media = row.has("media_list") ? row.remove("media_list").getAsJsonArray() : new JsonArray();
                        row.add("_media", media);
                    }
                    cloud.put(t[0], t[1], row);
                }
            }
        }
    }

    /**
     * A computer opens the scan-to-upload page: answers the address its QR code shows. The app that
     * scans it calls that address with ?user_id=..&token=..; from then on each file the page sends
     * (a multipart POST to the same address) becomes one of that user's media.
     */
    public String openScanUploadPage() {
        String code = Long.toString(System.nanoTime(), 36);
        scanPages.put(code, 0L);
        return baseUrl + SCAN_PATH + code;
    }

    /** The messages shared to WeChat so far: title, description, url, scene and the sharer's openid. */
    public List<JsonObject> weChatShares() {
        return weChat.shared();
    }

    public void setAppVersion(int max, int min, String path) {
        maxVer = max;
        minVer = min;
        versionPath = path == null ? "" : path;
    }

    /** The operator puts a file (such as the app's APK) on the server; answers its path, {@code /files/<name>}. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return "/files/" + name;
    }

    private void close() {
        http.stop(0);
        push.shutdown();
        pool.shutdownNow();
    }

    /** Arguments: [port (0 or none: a free one)] [seed file, see {@link #seed}]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 && args[0] != null ? Integer.parseInt(args[0]) : 0;
        ToyCloudServer s = start(port);
        if (args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) {
            String text = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(args[1])),
                    StandardCharsets.UTF_8);
            s.seed(JsonParser.parseString(text).getAsJsonObject());
        }
        System.out.println(s.getBaseUrl());
        System.out.println("push socket: " + s.getPushUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.contains("appVersion")) {
                JsonObject v = new JsonObject();
                v.addProperty("max_ver", String.valueOf(maxVer));
                v.addProperty("min_ver", String.valueOf(minVer));
                v.addProperty("brief", "");
                v.addProperty("app_des", "");
                v.addProperty("update_des", "");
                v.addProperty("path", versionPath);
                send(ex, 200, "application/json", v.toString());
            } else if (path.startsWith("/sns/") || path.startsWith("/connect/")) {
                JsonObject in = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                send(ex, 200, "application/json", weChat.handle(path, queryMap(ex), in).toString());
            } else if (path.startsWith(SCAN_PATH)) {
                scanUpload(ex, method, path.substring(SCAN_PATH.length()), type, body);
            } else if ("POST".equals(method) && type != null && type.startsWith("multipart/")) {
                upload(ex, path, type, body);
            } else if ("POST".equals(method) && looksLikeRpc(body)) {
                send(ex, 200, "application/json", rpc(new String(body, StandardCharsets.UTF_8)));
            } else if ("POST".equals(method) && path.contains("setup")) {
                setup(ex, path);
            } else if ("GET".equals(method)) {
                download(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static boolean looksLikeRpc(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        return s.startsWith("{") && s.contains("\"method\"");
    }

    /** Answers one JSON-RPC envelope; also used for the envelopes that come over the push socket. */
    String rpc(String text) {
        JsonElement id = null;
        JsonObject result = new JsonObject();
        try {
            JsonObject env = JsonParser.parseString(text).getAsJsonObject();
            id = env.get("id");
            result = methods.call(env);
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            result.addProperty("code", Methods.PARAMS_INVALID);
            result.addProperty("message", "bad request: " + e.getMessage());
        }
        JsonObject reply = new JsonObject();
        reply.add("id", id == null ? new com.google.gson.JsonPrimitive(1) : id);
        reply.add("result", result);
        return reply.toString();
    }

    private void setup(HttpExchange ex, String path) throws IOException {
        String q = query(ex, "user_id");
        String last = path.substring(path.lastIndexOf('/') + 1);
        String uid = q != null ? q : last;
        int code = methods.setup(uid) ? 0 : Methods.USER_ID_NOT_FOUND;
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", code == 0 ? "" : "user not found");
        send(ex, 200, "application/json", r.toString());
    }

    private void upload(HttpExchange ex, String path, String type, byte[] body) throws IOException {
        List<Part> parts = parseMultipart(type, body);
        if (path.contains("/img")) {
            JsonArray out = new JsonArray();
            for (Part p : parts) {
                String key = safeName(p.name != null ? p.name : p.fileName);
                files.put(key, p.data);
                JsonObject o = new JsonObject();
                o.addProperty("hash", md5(p.data));
                o.addProperty("key", key);
                out.add(o);
            }
            send(ex, 200, "application/json", out.toString());
            return;
        }
        Part file = null;
        for (Part p : parts) {
            if ("file".equals(p.name) || (file == null && p.fileName != null)) {
                file = p;
            }
        }
        if (file != null) {
            String name = System.currentTimeMillis() + "_" + safeName(file.fileName != null ? file.fileName : file.name);
            files.put(name, file.data);
            send(ex, 200, "text/plain", baseUrl + "/files/" + name);
            return;
        }
        send(ex, 400, "text/plain", "no file part");
    }

    private void scanUpload(HttpExchange ex, String method, String code, String type, byte[] body) throws IOException {
        Long user = scanPages.get(code);
        if (user == null) {
            send(ex, 404, "text/plain", "no such page");
        } else if ("GET".equals(method)) { // the app that scanned the page's code
            Long owner = cloud.userOfToken(query(ex, "token"));
            boolean ok = owner != null && String.valueOf(owner).equals(query(ex, "user_id"));
            if (ok) {
                scanPages.put(code, owner);
            }
            JsonObject r = new JsonObject();
            r.addProperty("code", ok ? 0 : Methods.USER_NOT_LOGGED_IN);
            r.addProperty("message", ok ? "" : "not logged in");
            send(ex, 200, "application/json", r.toString());
        } else if (user == 0 || type == null || !type.startsWith("multipart/")) {
            send(ex, 403, "text/plain", "scan the page's code first");
        } else { // the page sends the computer's files
            for (Part p : parseMultipart(type, body)) {
                if (p.fileName != null) {
                    String name = System.currentTimeMillis() + "_" + safeName(p.fileName);
                    files.put(name, p.data);
                    methods.addUpload(user, p.fileName, baseUrl + "/files/" + name);
                }
            }
            send(ex, 200, "application/json", "{\"code\":0}");
        }
    }

    private void download(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] data = files.get(name);
        if (data == null) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String query(HttpExchange ex, String key) throws IOException {
        return queryMap(ex).get(key);
    }

    private static Map<String, String> queryMap(HttpExchange ex) throws IOException {
        Map<String, String> out = new java.util.HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String kv : q == null ? new String[0] : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                out.putIfAbsent(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String safeName(String s) {
        String n = s == null ? "" : s.replaceAll("[^A-Za-z0-9._-]", "_");
        return n.isEmpty() ? "file" : n;
    }

    // ------------------------------------------------------------------ multipart

    static final class Part {
        String name, fileName;
        byte[] data;
    }

    static List<Part> parseMultipart(String type, byte[] body) {
        List<Part> parts = new ArrayList<>();
        int bi = type.indexOf("boundary=");
        if (bi < 0) {
            return parts;
        }
        String boundary = type.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    p.name = attr(line, "name");
                    p.fileName = attr(line, "filename");
                }
            }
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // the CRLF before the delimiter
            p.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
