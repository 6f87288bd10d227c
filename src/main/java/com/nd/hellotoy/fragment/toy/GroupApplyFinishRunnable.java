/*
 * Deferred step from GroupApplyCallback that closes FragQrShowGroupInfo with goBack.
 */
package com.nd.hellotoy.fragment.toy;

class GroupApplyFinishRunnable implements Runnable {

    final GroupApplyCallback parent;

    GroupApplyFinishRunnable(GroupApplyCallback groupApplyCallback) {
        this.parent = groupApplyCallback;
    }

    @Override
    public void run() {
        this.parent.fragment.goBack();
    }
}
