/*
 * Sends a verify request. verify sends an empty, non-retryable VerifyRequestBody through a
 * VerifyCallbackAdapter, which casts the reply to VerifyResponse before calling the
 * VerifyCallback. VerifyResponse adds nothing to BaseResponse.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

public class VerifyRequest extends CloudRequest {
    public VerifyRequest() {
        super(RequestType.VERIFY);
    }

    public static class VerifyRequestBody extends BaseRequestBody {
        /**
         * isRetryable answers false here, as in LogoutRequestBody; apart from that the body
         * carries nothing.
         */
        @Override
        public boolean isRetryable() {
            return false;
        }
    }

    public static abstract class VerifyCallback {
        public abstract void onSuccess(VerifyResponse response);

        public abstract void onError(ErrorObject obj);
    }

    public static class VerifyResponse extends BaseResponse {
    }

    public void verify(VerifyCallback callback) {
        VerifyRequestBody requestData = new VerifyRequestBody();
        VerifyCallbackAdapter adapter = new VerifyCallbackAdapter(this, callback);
        this.send(requestData, adapter);
    }

    @Override
    public Class<VerifyResponse> getResponseClass() {
        return VerifyResponse.class;
    }
}
