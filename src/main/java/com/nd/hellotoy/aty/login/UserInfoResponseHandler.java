/*
 * Bridges an HttpClient GET to LoginTask.parseUserInfoResponse, so execute returns a WxAuthInfo
 * holding nickname, head image URL and union id, or null when the status or JSON does not fit.
 */
package com.nd.hellotoy.aty.login;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

class UserInfoResponseHandler implements ResponseHandler<AtyWelcome.WxAuthInfo> {
    final LoginTask task;

    UserInfoResponseHandler(LoginTask task) {
        this.task = task;
    }

    @Override
    public AtyWelcome.WxAuthInfo handleResponse(HttpResponse httpResponse) throws ClientProtocolException, IOException {
        return parseUserInfo(httpResponse);
    }

    public AtyWelcome.WxAuthInfo parseUserInfo(HttpResponse response) throws ClientProtocolException, IOException {
        return task.parseUserInfoResponse(response);
    }

}
