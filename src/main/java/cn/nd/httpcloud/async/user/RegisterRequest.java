/*
 * Registers a new account. register builds a RegisterRequestBody, whose constructor also copies
 * the name and password into static fields, and sends it through a RegisterCallbackAdapter. When
 * the reply arrives, RegisterResponse.onPostRsp stores the saved name and the returned user id in
 * SessionManager and marks the user registered. It does not log the user in or set a token.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.user.SessionManager;
import com.google.gson.annotations.SerializedName;

public class RegisterRequest extends CloudRequest {

    // remembered from the last request body for the response handler
    private static String savedUserName;
    private static String savedPassword;

    public RegisterRequest() {
        super(RequestType.REGISTER);
    }

    public static class RegisterRequestBody extends BaseRequestBody {
        @SerializedName("user_name")
        public String userName;
        @SerializedName("password")
        public String password;
        /**
         * The constructor leaves info null, and register gives no way to set it.
         */
        @SerializedName("info")
        public String info;

        public RegisterRequestBody(String userName, String password) {
            this.userName = userName;
            this.password = password;
            RegisterRequest.savedUserName = userName;
            RegisterRequest.savedPassword = password;
        }

    }

    public static abstract class RegisterCallback {
        public abstract void onSuccess(RegisterResponse response);

        public abstract void onError(ErrorObject obj);
    }

    public static class RegisterResponse extends BaseResponse {
        /**
         * Read from the reply's user_id key. If that key is missing, the field is null and
         * onPostRsp passes null to setUserId.
         */
        @SerializedName("user_id")
        public String userId;

        @Override
        public void onPostRsp(String rsp) {
            // savedUserName is static and shared by every RegisterRequest, so it is the name from
            // the last RegisterRequestBody built, which need not belong to the request this reply
            // answers.
            SessionManager.getInstance().setName(savedUserName);
            SessionManager.getInstance().setUserId(userId);
            SessionManager.getInstance().setRegistered(true);
        }
    }

    public void register(String userName, String password, RegisterCallback callback) {
        RegisterRequestBody requestData = new RegisterRequestBody(userName, password);
        RegisterCallbackAdapter adapter = new RegisterCallbackAdapter(this, callback);
        this.send(requestData, adapter);
    }

    @Override
    public Class<RegisterResponse> getResponseClass() {
        return RegisterResponse.class;
    }
}
