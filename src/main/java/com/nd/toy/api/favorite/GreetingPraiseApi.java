/*
 * Sends a praise value for one greeting to ApiPaths.mailGreetingPraise. sendGreetingPraise wraps
 * the greeting id and praise in a GreetingPraiseRequest and passes it with a
 * GreetingPraiseCallback to the inherited send. The reply carries no fields beyond BaseResponse,
 * so success is reported as a fixed string.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class GreetingPraiseApi extends ErrorMessages {
    public GreetingPraiseApi() {
        super(ApiPaths.mailGreetingPraise);
    }

    public void sendGreetingPraise(long greetingId, int praise, ResultAdapter<String> resultAdapter) {
        send(new GreetingPraiseRequest(greetingId, praise), new GreetingPraiseCallback(this, resultAdapter));
    }

    @Override
    public Class<GreetingPraiseResponse> getResponseClass() {
        return GreetingPraiseResponse.class;
    }

    public static class GreetingPraiseRequest extends BaseRequest {
        @SerializedName("greeting_id")
        public long greetingId;
        @SerializedName("praise")
        public int praise;

        public GreetingPraiseRequest(long greetingId, int praise) {
            this.greetingId = greetingId;
            this.praise = praise;
        }
    }

    /**
     * No fields of its own: the callback reads only the inherited code.
     */
    public static class GreetingPraiseResponse extends BaseResponse {
    }
}
