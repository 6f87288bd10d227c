/*
 * Resets a RetryCounter's attemptCount field directly to 0 when run.
 */
package com.nd.hellotoy.utils.binding;

/**
 * Ends the window of a RetryCounter: the next attempt counts as a first one again.
 */
class RetryTask implements Runnable {
    final RetryCounter counter;

    RetryTask(RetryCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        counter.attemptCount = 0;
    }
}
