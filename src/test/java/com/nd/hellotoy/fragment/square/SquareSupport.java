/*
 * Sets up and drives a logged-in app session for the square tests, on top of AccountSupport's
 * server and polling helpers. start must run first in each test: it starts the server, optionally
 * seeds it, registers and signs in one fixed phone number, and binds a toy only when a code is
 * given. Each test's teardown calls stop. send pushes a track to the bound toy and fails the test
 * on any error reply, and the two short waits delegate with a fixed limit of 10.
 */
package com.nd.hellotoy.fragment.square;

import static org.junit.Assert.assertEquals;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.google.gson.JsonParser;
import com.nd.hellotoy.aty.login.AccountSupport;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared by the music square's tests: the stand-in server with the operator's content
 * seeded, a user registered and logged in through the app's own requests and kept as the login
 * screen keeps it, a toy joined by its bind code, screens opened in AtyFragmentContainer as
 * startFragment opens them, and waiting for replies (from AccountSupport).
 */
public final class SquareSupport extends AccountSupport {

    /**
     * The single account that every start registers and then signs in.
     */
    static final String PHONE = "13800000015";

    public MsgEntity.Toy toy;

    /** Starts the server, seeds it with the given content (JSON, may be null) and logs a user in with a toy. */
    public static SquareSupport start(String seed, String bindCode) throws Exception {
        SquareSupport s = new SquareSupport();
        // The server must be running before it is seeded and before the login requests.
        startCloud();
        if (seed != null) {
            // The seed must be a JSON object; getAsJsonObject throws on an array or a primitive.
            server.seed(JsonParser.parseString(seed).getAsJsonObject());
        }
        s.logIn();
        if (bindCode != null) {
            // With no bind code, toy stays null, so send works only after a start that bound a
            // toy.
            s.toy = bindToy(bindCode);
        }
        return s;
    }

    private void logIn() throws Exception {
        registerPhone(PHONE);
        signIn(PHONE);
        // as FragLogin's callbacks keep the user
        keepUser();
    }

    /** Sends a track of the album to the toy as an album page does (ItemApi.pushToy); an online toy downloads it at once. */
    public void send(long albumId, long mediaId) throws Exception {
        final AtomicReference<Object> sent = new AtomicReference<>();
        // The callback turns success into the marker string and failure into the ErrorObject, so
        // the assertion below shows the error when the push fails.
        ToyApi.ItemApi.pushToy(toy.toyId, albumId, mediaId, new AsyncTaskCallback() {
            @Override
            public void onSuccess() {
                sent.set("ok");
            }

            @Override
            public void onFailure(ErrorObject error) {
                sent.set(error);
            }
        });
        assertEquals("ok", await(sent));
    }

    /**
     * Runs the main looper, where replies are delivered, until the condition holds (10 s at most).
     * Its clock moves on with each turn, so delayed posts (the title bar's delayed clicks) run too.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10);
    }

    public static <T> T await(final AtomicReference<T> result) throws Exception {
        // Uses the same limit of 10 that waitFor passes.
        return await(result, 10);
    }
}
