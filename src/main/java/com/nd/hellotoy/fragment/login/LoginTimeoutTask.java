/*
 * Sends FragLogin to the main activity, first setting isLoggingIn so LoginUserInfoCallback stops
 * navigating.
 */
package com.nd.hellotoy.fragment.login;

class LoginTimeoutTask implements Runnable {

    final FragLogin login;

    LoginTimeoutTask(FragLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        login.isLoggingIn = true;
        login.openMainActivity();
    }
}
