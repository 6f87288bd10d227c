/*
 * Ends the setup-URL request from LoginUserCallback by pointing HttpCloudSdk back at the base
 * server URL and loading FragLogin's contacts.
 */
package com.nd.hellotoy.fragment.login;

import cn.nd.httpcloud.HttpCloudSdk;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;

class LoginTokenCallback extends ResultAdapter<String> {

    final LoginUserCallback userCallback;

    LoginTokenCallback(LoginUserCallback userCallback) {
        this.userCallback = userCallback;
    }

    @Override
    public void onSuccess(String result) {
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
        userCallback.login.loadContacts();
    }

    @Override
    public void onErrorCode(int errorCode) {
        // Errors take the same path, so the app-host URL set by LoginUserCallback is undone here
        // as well.
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
        userCallback.login.loadContacts();
    }
}
