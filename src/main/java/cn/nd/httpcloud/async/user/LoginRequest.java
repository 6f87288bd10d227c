/*
 * Logs a user in and records the session. login builds a LoginRequestBody, whose constructor also
 * copies the name and password into static fields. It then blanks the token and user id in
 * SessionManager, stores api_token as the value getUserName reports, and sends through a
 * LoginCallbackAdapter. On a reply, LoginResponse.onPostRsp writes the saved name and the returned
 * token and user id into SessionManager, and marks the session logged in and registered.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.user.SessionManager;
import com.google.gson.annotations.SerializedName;

public class LoginRequest extends CloudRequest {

    // remembered from the last request body for the response handler
    private static String savedUserName;
    private static String savedPassword;
    /**
     * This instance value is what the getUserName override returns. login overwrites it with
     * api_token, so a value set through setUserName before login does not survive.
     */
    private String userName;

    public LoginRequest() {
        super(RequestType.LOGIN);
    }

    @Override
    protected String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public static class LoginRequestBody extends BaseRequestBody {
        @SerializedName("user_name")
        public String userName;
        @SerializedName("password")
        public String password;

        public LoginRequestBody(String userName, String password) {
            this.userName = userName;
            this.password = password;
            LoginRequest.savedUserName = userName;
            LoginRequest.savedPassword = password;
        }
    }

    public static abstract class LoginCallback {
        public abstract void onSuccess(LoginResponse response);

        public abstract void onError(ErrorObject obj);
    }

    public static class LoginResponse extends BaseResponse {
        @SerializedName("user_id")
        public String userId;
        @SerializedName("token")
        public String token;

        @Override
        public void onPostRsp(String rsp){
            // savedUserName is static, so it holds the name from whichever LoginRequestBody was
            // built last in any LoginRequest, which need not be the request this reply answers.
            SessionManager.getInstance().setName(savedUserName);
            SessionManager.getInstance().setToken(token);
            SessionManager.getInstance().setUserId(userId);
            SessionManager.getInstance().setLoggedIn(true);
            SessionManager.getInstance().setRegistered(true);
        }

    }

    public void login(String api_token, String userName, String password, LoginCallback callback) {
        LoginRequestBody requestData = new LoginRequestBody(userName, password);
        // clear the previous session before logging in
        SessionManager.getInstance().setToken("");
        // These fields are blanked before send, so after a failed login the session holds an empty
        // token and user id, while its logged-in flag is left as it was.
        SessionManager.getInstance().setUserId("");
        this.userName = api_token;
        LoginCallbackAdapter adapter = new LoginCallbackAdapter(this, callback);
        this.send(requestData, adapter);
    }

    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
    }

}
