/*
 * Runs an in-process HTTP server on a free local port, points ToyConfig at it and initialises
 * HttpCloudSdk. It then calls ToyApi.AlbumApi.getAlbumDetail and waits for the ResultAdapter
 * callback. The server's handler records each request body and answers with whatever reply the
 * test set. One test checks the JSON envelope that was sent (method groupDetail, params.id_list)
 * and the parsed group. The other checks that a non-zero result.code reaches onErrorCode while
 * group stays null.
 */
package com.nd.toy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.nd.httpcloud.HttpCloudSdk;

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

/**
 * Joining a group by its id: the group lookup goes from the ToyApi facade through the
 * request base and cn.nd.httpcloud to the server the setting names, and back to the screen's
 * ResultAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ToyApiRequestTest {

    private HttpServer server;
    /**
     * received and reply pass between the server's handler thread and the test thread, hence
     * volatile.
     */
    private volatile String received;
    private volatile String reply;

    /** What the screen gets. */
    private MsgEntity.GroupDetial group;
    /**
     * Stays null until onErrorCode runs; awaitResult stops as soon as this field or group is set.
     */
    private Integer errorCode;

    private final ResultAdapter<MsgEntity.GroupDetial> adapter = new ResultAdapter<MsgEntity.GroupDetial>() {
        @Override
        public void onSuccess(MsgEntity.GroupDetial result) {
            group = result;
        }

        @Override
        public void onErrorCode(int code) {
            errorCode = code;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress() reads back for the server
        // setting below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads the whole request body before answering; read gives -1 at the end of the body,
            // which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            received = body.toString("UTF-8");
            byte[] out = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        ToyConfig.setServer("http://127.0.0.1:" + server.getAddress().getPort());
        HttpCloudSdk.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (group == null && errorCode == null && System.currentTimeMillis() < end) {
            // Callbacks posted to the main looper only run when the looper is idled, so each round
            // drains it and sleeps. After ten seconds the assertions run with whatever has
            // arrived.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void groupLookupSendsItsEnvelopeAndParsesTheGroup() throws Exception {
        reply = "{\"id\":1,\"result\":{\"code\":0,\"message\":\"\",\"data\":"
                + "[{\"group_id\":42,\"name\":\"Family\",\"owner_id\":7}]}}";

        ToyApi.AlbumApi.getAlbumDetail(42L, adapter);
        awaitResult();

        JSONObject envelope = new JSONObject(received);
        assertEquals("groupDetail", envelope.getString("method"));
        // id_list goes out as the string "42", although the call passed 42L.
        assertEquals("42", envelope.getJSONObject("params").getString("id_list"));
        assertNotNull(group);
        assertEquals(42L, group.groupId);
        assertEquals("Family", group.groupName);
        assertEquals(7L, group.ownerId);
    }

    @Test
    public void serverErrorCodeReachesOnErrorCode() throws Exception {
        reply = "{\"id\":1,\"result\":{\"code\":6001,\"message\":\"offline\"}}";

        ToyApi.AlbumApi.getAlbumDetail(42L, adapter);
        awaitResult();

        assertNull(group);
        assertEquals(Integer.valueOf(6001), errorCode);
    }
}
