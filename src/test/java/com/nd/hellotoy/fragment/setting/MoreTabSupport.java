/*
 * Extends AccountSupport with the More tab's session. start brings up the cloud and then logs in
 * PHONE, and logIn keeps the resulting user in user for tests to compare against. tap is how these
 * tests click, so that the screens' guards against rapid taps do not swallow a click.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

import com.nd.hellotoy.aty.login.AccountSupport;
import com.nd.toy.api.MsgEntity;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.Instant;

/**
 * Shared by the More tab's and the background jobs' tests: the stand-in server, a user
 * registered and logged in through the app's own requests and kept as the login screen keeps it,
 * a screen opened in AtyFragmentContainer as startFragment opens it, and waiting for replies (from
 * AccountSupport).
 */
public final class MoreTabSupport extends AccountSupport {

    public static final String PHONE = "13800000016";

    /**
     * Set by logIn from keepUser and holding the user as it was at log-in, so a later change on
     * the server is read through readUser instead.
     */
    public MsgEntity.User user;

    /** Starts the server and logs a new user in. */
    public static MoreTabSupport start() throws Exception {
        MoreTabSupport s = new MoreTabSupport();
        // The cloud must be up before logIn sends its requests.
        startCloud();
        s.logIn(PHONE);
        return s;
    }

    /** Registers this phone and logs it in; it becomes the app's user. */
    public void logIn(String phone) throws Exception {
        registerPhone(phone);
        signIn(phone);
        // as FragLogin's callbacks keep the user
        user = keepUser();
    }

    /**
     * A user's tap, past the app's guards against rapid repeat taps (up to 1 s): the
     * paused test clock is moved on to the wall clock, so a tap comes later than any tap before it,
     * in this test or an earlier one.
     */
    public static void tap(View v) throws InterruptedException {
        // The real sleep moves the wall clock on by more than the 1 s guard.
        Thread.sleep(1100);
        long wall = Instant.now().toEpochMilli();
        // Moves the test clock by the gap to the wall clock, never by less than 1100 ms: a test
        // clock 5 s behind moves 5 s, and one already ahead still moves 1100 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(1100, wall - System.currentTimeMillis())));
        v.performClick();
        // Runs what the click queued on the main looper, so the caller can check its effects at
        // once.
        idle();
    }
}
