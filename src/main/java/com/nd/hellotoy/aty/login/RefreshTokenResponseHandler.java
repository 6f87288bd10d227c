/*
 * Lets HttpClient's execute return LoginData for the refresh-token GET by handing the response to
 * the owning LoginTask's parseTokenResponse, which yields null on a non-200 status or incomplete
 * JSON.
 */
package com.nd.hellotoy.aty.login;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

class RefreshTokenResponseHandler implements ResponseHandler<AtyWelcome.LoginData> {
    final LoginTask task;

    RefreshTokenResponseHandler(LoginTask task) {
        this.task = task;
    }

    @Override
    public AtyWelcome.LoginData handleResponse(HttpResponse httpResponse) throws ClientProtocolException, IOException {
        return parseToken(httpResponse);
    }

    public AtyWelcome.LoginData parseToken(HttpResponse response) throws ClientProtocolException, IOException {
        return task.parseTokenResponse(response);
    }
}
