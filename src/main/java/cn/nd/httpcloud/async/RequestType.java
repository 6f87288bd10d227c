/*
 * Gives the account and device requests their own names for ApiAction constants; every field is a
 * plain alias rather than a new action, and the class only holds them.
 */
package cn.nd.httpcloud.async;

/**
 * The calls of the account and device requests (async/user, async/device), by the ApiAction each
 * one sends.
 */
public final class RequestType {

    /**
     * Each field refers to the same object as its ApiAction counterpart, so comparing with ==
     * against either name gives the same answer.
     */
    public static final ApiAction LOGIN = ApiAction.LOGIN;
    public static final ApiAction REGISTER = ApiAction.REGISTER;
    public static final ApiAction LOGOUT = ApiAction.LOGOUT;
    public static final ApiAction VERIFY = ApiAction.VERIFY;
    /** Replies with the push socket's url. */
    public static final ApiAction URL = ApiAction.WS_LOGIN;
    public static final ApiAction USER_INFO = ApiAction.GET_USER_INFO;
    public static final ApiAction AUTH_CODE = ApiAction.AUTH_CODE;
    /** Replies with the code that authorizes a user on a device. */
    public static final ApiAction AUTHORIZE_DEVICE = ApiAction.GET_AUTHORIZE_CODE;
    /** Replies with the device id that a bind code stands for. */
    public static final ApiAction BIND_CODE = ApiAction.GET_BIND_RESULT;
    public static final ApiAction BIND_DEVICE = ApiAction.BIND_USER;
    public static final ApiAction ADD_DEVICE = ApiAction.ADD_DEVICE;
    /** Replies with the users of a device and their roles. */
    public static final ApiAction DEVICE_LIST = ApiAction.GET_AUTHORIZE;

    /**
     * Private so the class is never instantiated.
     */
    private RequestType() {
    }
}
