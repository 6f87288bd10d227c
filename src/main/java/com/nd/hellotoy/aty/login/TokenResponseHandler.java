/*
 * Adapts the access-token GET in LoginTask.requestAccessToken to HttpClient's ResponseHandler,
 * passing each response to the task's parseTokenResponse and returning its LoginData or null.
 */
package com.nd.hellotoy.aty.login;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

class TokenResponseHandler implements ResponseHandler<AtyWelcome.LoginData> {
    final LoginTask task;
    TokenResponseHandler(LoginTask task) {
        this.task = task;
    }

    @Override
    public AtyWelcome.LoginData handleResponse(HttpResponse httpResponse) throws ClientProtocolException, IOException {
        return parseToken(httpResponse);
    }

    /**
     * This is only a pass-through; the parsing rules live in LoginTask.
     */
    public AtyWelcome.LoginData parseToken(HttpResponse response) throws ClientProtocolException, IOException {
        return task.parseTokenResponse(response);
    }

}
