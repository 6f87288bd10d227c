/*
 * Fetches a URL from the service. fetchUrl sends an empty UrlRequestBody through a
 * UrlCallbackAdapter, which reads UrlResponse.url and hands the bare string to the UrlCallback.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import com.google.gson.annotations.SerializedName;

public class UrlRequest extends CloudRequest {
    public UrlRequest() {
        super(RequestType.URL);
    }

    /**
     * The body has no fields; the request is told apart only by the RequestType.URL passed to the
     * base constructor.
     */
    public static class UrlRequestBody extends BaseRequestBody {

    }

    public void fetchUrl(UrlCallback callback) {
        UrlRequestBody requestData = new UrlRequestBody();
        UrlCallbackAdapter adapter = new UrlCallbackAdapter(this, callback);
        this.send(requestData, adapter);
    }

    public static abstract class UrlCallback {
        public abstract void onSuccess(String url);

        public abstract void onError(ErrorObject obj);
    }

    public static class UrlResponse extends BaseResponse {
        /**
         * The url field is null when the reply has no url key, and that null reaches
         * UrlCallback.onSuccess.
         */
        @SerializedName("url")
        public String url;
    }

    @Override
    public Class<UrlResponse> getResponseClass() {
        return UrlResponse.class;
    }
}
