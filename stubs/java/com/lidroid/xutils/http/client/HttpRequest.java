// Stands in for xUtils 2.x com.lidroid.xutils.http.client.HttpRequest: an httpclient 4 request for
// any HttpMethod, which may carry a body.
package com.lidroid.xutils.http.client;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

import java.net.URI;

public class HttpRequest extends HttpEntityEnclosingRequestBase {

    private final HttpMethod method;

    public HttpRequest(HttpMethod method, String uri) {
        this.method = method;
        setURI(URI.create(uri));
    }

    @Override
    public String getMethod() {
        return method.toString();
    }

    public enum HttpMethod {
        /**
         * Four methods only; xUtils also offers HEAD, OPTIONS and TRACE, among others.
         */
        GET("GET"), POST("POST"), PUT("PUT"), DELETE("DELETE");

        private final String value;

        HttpMethod(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
