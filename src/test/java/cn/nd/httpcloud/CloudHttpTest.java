/*
 * Runs real requests against an in-process HTTP server on a free local port, so building the
 * envelope, posting it, parsing the reply and delivering it on the main thread all run end to end.
 * setUp starts the server and points the SDK at it. Each test fires a request, waits on an
 * AtomicReference that its callback fills, then checks both the callback result and the envelope
 * the server captured in posted. The server answers login with a success carrying a user id and
 * token, and answers every other method with business code 6002.
 */
package cn.nd.httpcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.nd.httpcloud.async.SessionListener;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.user.LoginRequest;
import cn.nd.httpcloud.async.user.VerifyRequest;
import cn.nd.httpcloud.user.SessionManager;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A request through CloudRequest and CloudHttp to a local HTTP server: the envelope it posts, the
 * parsed reply, and a session error code reaching the error callback and the session listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudHttpTest {

    private HttpServer server;
    /** The envelope the server last received. */
    private final AtomicReference<JSONObject> posted = new AtomicReference<JSONObject>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which setUp reads back through getAddress, so
        // runs never clash on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String reply;
            try {
                JSONObject envelope = new JSONObject(read(exchange.getRequestBody()));
                posted.set(envelope);
                // The reply carries the envelope's own id back in its id field.
                int id = envelope.getInt("id");
                if ("login".equals(envelope.getString("method"))) {
                    reply = "{\"id\":" + id + ",\"result\":{\"code\":0,\"message\":\"\","
                            + "\"data\":{\"user_id\":\"42\",\"token\":\"tk-42\"}}}";
                } else {
                    reply = "{\"id\":" + id + ",\"result\":{\"code\":6002,\"message\":\"token expired\"}}";
                }
            } catch (Exception e) {
                reply = "";
            }
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();

        // The session singleton is cleared before initialize, so a token kept by an earlier test
        // cannot leak into this test's envelopes.
        SessionManager.clearInstance();
        HttpCloudSdk.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        HttpCloudSdk.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loginPostsEnvelopeAndParsesReply() throws Exception {
        // Only onSuccess fills this; an error leaves it null, so await fails with "no reply" once
        // its ten-second limit passes.
        final AtomicReference<LoginRequest.LoginResponse> result = new AtomicReference<LoginRequest.LoginResponse>();
        new LoginRequest().login("host", "alice", "pw-md5", new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(LoginRequest.LoginResponse response) {
                result.set(response);
            }

            @Override
            public void onError(ErrorObject obj) {
            }
        });
        await(result);

        assertEquals("42", result.get().userId);
        assertEquals("tk-42", result.get().token);
        // onPostRsp stored the session that later envelopes are signed with
        assertEquals("tk-42", SessionManager.getInstance().getToken());
        assertTrue(SessionManager.getInstance().isLoggedIn());

        JSONObject envelope = posted.get();
        assertEquals("login", envelope.getString("method"));
        assertEquals("alice", envelope.getJSONObject("params").getString("user_name"));
        // Login goes out before any session exists, so the token in the request section is empty.
        assertEquals("", envelope.getJSONObject("request").getString("token"));
        assertEquals("key", envelope.getJSONObject("system").getString("key"));
    }

    @Test
    public void sessionErrorCodeReachesErrorCallbackAndSessionListener() throws Exception {
        final AtomicReference<String> invalid = new AtomicReference<String>();
        HttpCloudSdk.addListener(new SessionListener() {
            @Override
            public void onSessionInvalid() {
                invalid.set("invalid");
            }

            @Override
            public void onSessionExpired() {
                invalid.set("expired");
            }
        });
        final AtomicReference<ErrorObject> error = new AtomicReference<ErrorObject>();
        new VerifyRequest().verify(new VerifyRequest.VerifyCallback() {
            @Override
            public void onSuccess(VerifyRequest.VerifyResponse response) {
            }

            @Override
            public void onError(ErrorObject obj) {
                error.set(obj);
            }
        });
        await(error);

        // Code 6002 arrives inside a well-formed result, so the cause is a business response code
        // error, and both code fields carry the number.
        assertEquals(ErrorObject.ErrorCause.BUSINESS_RESPONSE_CODE_ERROR, error.get().cause);
        assertEquals(6002, error.get().code);
        assertEquals(6002, error.get().errorCode);
        assertEquals("token expired", error.get().message);
        // For 6002 the listener got onSessionInvalid, not onSessionExpired, even though the
        // message text says expired.
        assertEquals("invalid", invalid.get());
    }

    /** Runs the main looper, where replies are delivered, until the result is in. */
    private static <T> void await(AtomicReference<T> result) throws InterruptedException {
        // Polls every 10 ms for at most 10 s, idling the main looper on each pass so queued
        // callbacks run on the test thread; a reply ready after 30 ms is seen on about the fourth
        // pass.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no reply", result.get());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads to end of stream in 4 KB chunks, since a single read may return only part of the
        // body.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
