/*
 * Finishes the chat-setup request of WeChat login. Success and error are handled alike: the base
 * server URL that LoginUserCallback switched away from is restored, and then album categories are
 * loaded.
 */
package com.nd.hellotoy.aty.login;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;

import cn.nd.httpcloud.HttpCloudSdk;

class ChatLoginCallback extends ResultAdapter<String>{
    final LoginUserCallback parent;

    ChatLoginCallback(LoginUserCallback loginUserCallback) {
        parent = loginUserCallback;
    }

    @Override
    public void onSuccess(String msg) {
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
        parent.welcome.loadGroupDetail();
    }

    @Override
    public void onErrorCode(int errorCode) {
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
        parent.welcome.loadGroupDetail();
    }
}
