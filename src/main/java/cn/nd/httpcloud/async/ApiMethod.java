package cn.nd.httpcloud.async;

/**
 * Account calls made on the app host, by the ApiAction each one sends.
 */
public final class ApiMethod {

    public static final ApiAction register = ApiAction.REGISTER;
    /** Sets a new password with a code sent to the phone. */
    public static final ApiAction resetPassword = ApiAction.UPDATE_PASSWORD_2;
    public static final ApiAction updateUserName = ApiAction.UPDATE_USER_INFO;

    private ApiMethod() {
    }
}
