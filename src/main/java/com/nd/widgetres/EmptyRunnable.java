/*
 * A Runnable whose run does nothing; XimalayaApi posts it with a delay in debug builds.
 */
package com.nd.widgetres;

final class EmptyRunnable implements Runnable {
    @Override
    public void run() {

    }
}
