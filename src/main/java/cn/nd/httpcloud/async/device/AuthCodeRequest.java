/*
 * Requests an auth code. requestAuthCode wraps its string in an AuthCodeBody and wraps the typed
 * AuthCodeCallback in an AuthCodeCallbackAdapter, then calls the inherited send. The caller
 * therefore receives an AuthCodeResponse instead of a bare BaseResponse.
 */
package cn.nd.httpcloud.async.device;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import com.google.gson.annotations.SerializedName;

public class AuthCodeRequest extends CloudRequest {
    public AuthCodeRequest() {
        super(RequestType.AUTH_CODE);
    }

    public void requestAuthCode(String userId, AuthCodeCallback callback) {
        AuthCodeBody requestData = new AuthCodeBody(userId);
        AuthCodeCallbackAdapter adapter = new AuthCodeCallbackAdapter(this, callback);
        this.send(requestData, adapter);
    }

    public static class AuthCodeBody extends BaseRequestBody {
        @SerializedName("authCode")
        String authCode;

        /**
         * The argument is stored unchanged and is sent under the JSON key authCode.
         */
        public AuthCodeBody(String userId) {
            this.authCode = userId;
        }
    }

    public static abstract class AuthCodeCallback {
        public abstract void onSuccess(AuthCodeResponse response);

        public abstract void onError(ErrorObject obj);
    }

    public static class AuthCodeResponse extends BaseResponse {

    }

    /**
     * AuthCodeCallbackAdapter casts every success response to this type, so changing it here
     * breaks delivery to AuthCodeCallback.
     */
    @Override
    public Class<AuthCodeResponse> getResponseClass() {
        return AuthCodeResponse.class;
    }
}
