/*
 * Holds account-call constants for the app host; register is built here from a name and
 * ApiAction.ACCOUNT_V1_PATH, while the other two reuse existing ApiAction constants.
 */
package cn.nd.httpcloud.async;

/**
 * Account calls made on the app host, by the ApiAction each one sends.
 */
public final class ApiMethod {

    /** Binds a phone to the logged-in account, so it is sent with the session (unlike ApiAction.REGISTER). */
    public static final ApiAction register = new ApiAction("register", ApiAction.ACCOUNT_V1_PATH);
    /** Sets a new password with a code sent to the phone. */
    public static final ApiAction resetPassword = ApiAction.UPDATE_PASSWORD_2;
    public static final ApiAction updateUserName = ApiAction.UPDATE_USER_INFO;

    private ApiMethod() {
    }
}
