/*
 * Runnable that sets FragToySettingNew's suppressCheckChange flag back to false.
 */
package com.nd.hellotoy.fragment.toy;

class NightModeResetRunnable implements Runnable {
    FragToySettingNew fragment;
    NightModeResetRunnable(FragToySettingNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.suppressCheckChange = false;
    }
}
