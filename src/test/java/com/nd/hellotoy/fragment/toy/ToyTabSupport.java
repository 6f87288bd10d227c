/*
 * Sets up what the toy tab tests share. start() brings up the test server, registers and signs in
 * one fixed phone number, stores the user and refreshes the group the way the login screen does,
 * and binds a toy when given a bind code. The waitFor and await overloads fix the inherited
 * versions' limit at 10 seconds, so each test calls start() in setUp and stop() in tearDown.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.aty.login.AccountSupport;
import com.nd.toy.api.MsgEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared by the toy tab's tests: the stand-in server, a user registered and logged in
 * through the app's own requests and kept as the login screen keeps it, a toy joined by its bind
 * code, a screen opened in AtyFragmentContainer as startFragment opens it, and waiting for replies
 * (from AccountSupport).
 */
final class ToyTabSupport extends AccountSupport {

    /**
     * The one number every start() call registers and signs in.
     */
    static final String PHONE = "13800000012";

    /**
     * Stays null unless start() was given a bind code.
     */
    MsgEntity.Toy toy;

    /** Starts the server and logs a new user in; with a bind code, also joins that toy. */
    static ToyTabSupport start(String bindCode) throws Exception {
        ToyTabSupport s = new ToyTabSupport();
        startCloud();
        s.logIn();
        if (bindCode != null) {
            s.toy = bindToy(bindCode);
        }
        return s;
    }

    private void logIn() throws Exception {
        // Registration comes first so that signIn has an account to sign in to.
        registerPhone(PHONE);
        signIn(PHONE);
        // as FragLogin's callbacks keep the user and the group
        keepUser();
        refreshGroup();
    }

    /**
     * Runs the main looper, where replies are delivered, until the condition holds (10 s at most),
     * its clock moving on 10 ms with each turn (delayed clicks, delayed returns).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10);
    }

    public static <T> T await(final AtomicReference<T> result) throws Exception {
        return await(result, 10);
    }
}
