/*
 * Sends an audio message, given by its URL and duration in seconds or whatever unit the server
 * expects, to ApiPaths.mailSendGreeting and reports the server's send time. sendAudio wraps both
 * values in an AudioMessageRequest and passes it, with an AudioMessageCallback bound to the
 * caller's adapter, to the inherited send method.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class AudioMessageApi extends ErrorMessages {
    public AudioMessageApi() {
        super(ApiPaths.mailSendGreeting);
    }

    public void sendAudio(String url, int duration, ResultAdapter<Long> resultAdapter) {
        send(new AudioMessageRequest(url, duration),
                new AudioMessageCallback(this, resultAdapter));
    }

    /**
     * The callback casts every response it gets to AudioMessageResponse, so this type and that
     * cast must stay in step.
     */
    @Override
    public Class<AudioMessageResponse> getResponseClass() {
        return AudioMessageResponse.class;
    }

    public static class AudioMessageRequest extends BaseRequest {
        @SerializedName("url")
        public String url;
        @SerializedName("duration")
        public int duration;

        public AudioMessageRequest(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }
    }

    public static class AudioMessageResponse extends BaseResponse {
        /**
         * Gson fills this from the reply's send_time key; a reply without that key leaves it at 0.
         */
        @SerializedName("send_time")
        public long sendTime;
    }
}
