/*
 * Runnable that makes FragToyModeTalk query the battery level again.
 */
package com.nd.hellotoy.fragment.toy;

class TalkRefreshRunnable implements Runnable {
    FragToyModeTalk talk;
    TalkRefreshRunnable(FragToyModeTalk talk) {
        this.talk = talk;
    }
    @Override
    public void run() {
        talk.queryBattery();
    }
}
