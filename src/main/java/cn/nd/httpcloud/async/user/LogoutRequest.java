/*
 * Logs the current user out. logout sends an empty LogoutRequestBody through a
 * LogoutCallbackAdapter. When the reply arrives, LogoutResponse.onPostRsp clears the logged-in
 * flag and the token in SessionManager.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.user.SessionManager;

public class LogoutRequest extends CloudRequest {
    public LogoutRequest() {
        super(RequestType.LOGOUT);
    }

    public static class LogoutRequestBody extends BaseRequestBody {
        /**
         * The body has no fields; its only difference from BaseRequestBody is that isRetryable
         * answers false.
         */
        @Override
        public boolean isRetryable() {
            return false;
        }
    }

    public static abstract class LogoutCallback {
        public abstract void onSuccess(LogoutResponse response);

        public abstract void onError(ErrorObject obj);
    }

    public static class LogoutResponse extends BaseResponse {
        @Override
        public void onPostRsp(String rsp){
            SessionManager.getInstance().setLoggedIn(false);
            SessionManager.getInstance().setToken("");
        }
    }

    public void logout(LogoutCallback callback) {
        LogoutRequestBody requestData = new LogoutRequestBody();
        LogoutCallbackAdapter adapter = new LogoutCallbackAdapter(this, callback);
        this.send(requestData, adapter);
    }

    @Override
    public Class<LogoutResponse> getResponseClass() {
        return LogoutResponse.class;
    }
}
