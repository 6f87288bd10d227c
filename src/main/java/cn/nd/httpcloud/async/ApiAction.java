/*
 * Catalog of the server operations the SDK names. Each operation is a fixed pair of an action name
 * and the base path it belongs to. The constants are built once at class load through create, and
 * since the class defines no equals they compare by reference. Account operations use the v1
 * account path, while home, device, timer, script and authorization operations use the v2 homer
 * path.
 */
package cn.nd.httpcloud.async;

public class ApiAction {

    /**
     * Base paths; each action stores one of these strings as its basePath.
     */
    public static final String ACCOUNT_V1_PATH = "/v1/account";
    public static final String HOMER_V2_PATH = "/v2/homer";
    public static final String HOMER_V1_PATH = "/v1/homer";

    /**
     * Verification-code, binding and password actions under the v1 account path.
     */
    public static final ApiAction AUTH_CODE = create("authCode", ACCOUNT_V1_PATH);
    public static final ApiAction BIND_USER = create("bindUser", ACCOUNT_V1_PATH);
    public static final ApiAction UPDATE_PASSWORD_2 = create("updatePassword2", ACCOUNT_V1_PATH);

    public static final ApiAction WS_LOGIN = create("wsLogin", ACCOUNT_V1_PATH);
    public static final ApiAction CONNECT = create("connect", ACCOUNT_V1_PATH);

    //====================================ihome===================================//
    public static final ApiAction ADD_HOME = create("ihome_addHome", HOMER_V2_PATH);
    /**
     * Home-management actions under the v2 homer path. The ihome_ prefix on their names keeps them
     * apart from the similarly named device and timer actions further down.
     */
    public static final ApiAction GET_HOME = create("ihome_getHome", HOMER_V2_PATH);
    public static final ApiAction DELETE_HOME = create("ihome_delHome", HOMER_V2_PATH);
    public static final ApiAction ADD_ROOM = create("ihome_addRoom", HOMER_V2_PATH);
    public static final ApiAction GET_ROOM = create("ihome_getRoom", HOMER_V2_PATH);
    public static final ApiAction DELETE_ROOM = create("ihome_delRoom", HOMER_V2_PATH);
    public static final ApiAction UPDATE_ROOM = create("ihome_updateRoom", HOMER_V2_PATH);
    public static final ApiAction ADD_HOME_USER = create("ihome_addUser", HOMER_V2_PATH);
    public static final ApiAction GET_HOME_USER = create("ihome_getUser", HOMER_V2_PATH);
    public static final ApiAction DELETE_HOME_USER = create("ihome_delUser", HOMER_V2_PATH);
    public static final ApiAction HOME_COMMAND = create("ihome_command", HOMER_V2_PATH);
    public static final ApiAction ADD_HOME_TIMER = create("ihome_addTimer", HOMER_V2_PATH);
    public static final ApiAction UPDATE_HOME_TIMER = create("ihome_updateTimer", HOMER_V2_PATH);
    public static final ApiAction DELETE_HOME_TIMER = create("ihome_delTimer", HOMER_V2_PATH);
    public static final ApiAction GET_HOME_TIMER = create("ihome_getTimer", HOMER_V2_PATH);
    /**
     * Carries the same action name and path as GET_HOME_TIMER, so the two constants differ only as
     * separate objects.
     */
    public static final ApiAction GET_HOME_TIMERS = create("ihome_getTimer", HOMER_V2_PATH);
    public static final ApiAction GET_HOME_SCRIPT = create("ihome_getScript", HOMER_V2_PATH);
    public static final ApiAction ADD_HOME_SCRIPT = create("ihome_addScript", HOMER_V2_PATH);
    public static final ApiAction UPDATE_HOME_SCRIPT = create("ihome_updateScript", HOMER_V2_PATH);
    public static final ApiAction DELETE_HOME_SCRIPT = create("ihome_delScript", HOMER_V2_PATH);
    public static final ApiAction ADD_HOME_DEVICE = create("ihome_addDevice", HOMER_V2_PATH);
    public static final ApiAction UPDATE_HOME_DEVICE = create("ihome_updateDevice", HOMER_V2_PATH);
    public static final ApiAction GET_HOME_DEVICE = create("ihome_getDevice", HOMER_V2_PATH);
    public static final ApiAction DELETE_HOME_DEVICE = create("ihome_delDevice", HOMER_V2_PATH);
    public static final ApiAction ADD_HOUSE_DEVICE = create("ihome_addHouseDevice", HOMER_V2_PATH);
    public static final ApiAction UPDATE_HOUSE_DEVICE = create("ihome_updateHouseDevice", HOMER_V2_PATH);
    public static final ApiAction GET_HOUSE_DEVICE = create("ihome_getHouseDevice", HOMER_V2_PATH);
    public static final ApiAction DELETE_HOUSE_DEVICE = create("ihome_delHouseDevice", HOMER_V2_PATH);
    public static final ApiAction GET_HOME_DEVICE_STATUS = create("ihome_getDeviceStatus", HOMER_V2_PATH);
    public static final ApiAction GET_HOME_DEVICE_DATA = create("ihome_getDeviceData", HOMER_V2_PATH);
    //====================================ihome===================================//

    //====================================others===================================//
    public static final ApiAction INVALID =  create("invalid", "empty");
    /**
     * Login, registration and user-info actions return to the v1 account path. GET_BIND_RESULT and
     * everything after it use the v2 homer path.
     */
    public static final ApiAction REGISTER = create("register", ACCOUNT_V1_PATH);
    public static final ApiAction LOGIN = create("login", ACCOUNT_V1_PATH);
    public static final ApiAction VERIFY = create("verify", ACCOUNT_V1_PATH);
    public static final ApiAction LOGOUT = create("logout", ACCOUNT_V1_PATH);
    public static final ApiAction UPDATE_PASSWORD = create("updatePassword", ACCOUNT_V1_PATH);
    public static final ApiAction UPDATE_USER_INFO = create("updateUserInfo", ACCOUNT_V1_PATH);
    public static final ApiAction GET_USER_INFO = create("getUserInfo", ACCOUNT_V1_PATH);
    public static final ApiAction GET_BIND_RESULT = create("getBindResult", HOMER_V2_PATH);
    //设备恢复出厂设置
    public static final ApiAction RESET_DEVICE = create("resetDevice", HOMER_V2_PATH);
    public static final ApiAction AUTHORIZE = create("authorize", HOMER_V2_PATH);
    public static final ApiAction UNAUTHORIZE = create("unauthorize", HOMER_V2_PATH);
    public static final ApiAction UPDATE_AUTHORIZE = create("updateAuthorize", HOMER_V2_PATH);
    public static final ApiAction GET_AUTHORIZE = create("getAuthorize", HOMER_V2_PATH);
    public static final ApiAction GET_AUTHORIZE_CODE = create("getAuthorizeCode", HOMER_V2_PATH);
    /**
     * Distinct from HOME_COMMAND: the action name has no ihome_ prefix.
     */
    public static final ApiAction COMMAND = create("command", HOMER_V2_PATH);

    /**
     * 获取设备
     */
    public static final ApiAction GET_DEVICE = create("getDevice", HOMER_V2_PATH);
    /**
     * Device, virtual-device, timer, product and hardware actions all share the v2 homer path and
     * differ only in action name.
     */
    public static final ApiAction ADD_DEVICE = create("addDevice", HOMER_V2_PATH);
    public static final ApiAction DELETE_DEVICE = create("delDevice", HOMER_V2_PATH);
    public static final ApiAction UPDATE_DEVICE_INFO = create("updateDeviceInfo", HOMER_V2_PATH);
    public static final ApiAction GET_DEVICE_STATUS = create("getDeviceStatus", HOMER_V2_PATH);
    public static final ApiAction GET_DEVICE_DATA = create("getDeviceData", HOMER_V2_PATH);

    public static final ApiAction ADD_VIRTUAL_DEVICE = create("addVirtualDevice", HOMER_V2_PATH);
    public static final ApiAction DELETE_VIRTUAL_DEVICE = create("delVirtualDevice", HOMER_V2_PATH);
    public static final ApiAction UPDATE_VIRTUAL_DEVICE = create("updateVirtualDevice", HOMER_V2_PATH);
    public static final ApiAction GET_VIRTUAL_DEVICE = create("getVirtualDevice", HOMER_V2_PATH);

    public static final ApiAction ADD_TIMER = create("addTimer", HOMER_V2_PATH);
    public static final ApiAction DELETE_TIMER = create("delTimer", HOMER_V2_PATH);
    public static final ApiAction GET_TIMER = create("getTimer", HOMER_V2_PATH);
    public static final ApiAction GET_BRAND = create("getBrand", HOMER_V2_PATH);

    public static final ApiAction GET_PRODUCT = create("getProduct", HOMER_V2_PATH);

    public static final ApiAction GET_IR = create("getIr", HOMER_V2_PATH);

    public static final ApiAction GET_HARDWARE = create("getHardware", HOMER_V2_PATH);
    public static final ApiAction UPDATE_HARDWARE = create("updateHardware", HOMER_V2_PATH);
    public static final ApiAction DELETE_HARDWARE = create("delHardware", HOMER_V2_PATH);
    public static final ApiAction QUERY_PRODUCT = create("queryProduct", HOMER_V2_PATH);

    public static final ApiAction GET_COMMAND = create("getCommand", HOMER_V2_PATH);

    //====================================others===================================//

    private String actionName;
    /**
     * Both fields are set only in the constructor and have no setters, so an action never changes
     * once built.
     */
    private String basePath;

    /**
     * Public, so other code can build actions beyond the listed constants. Such instances are
     * never == to a constant, even with the same name and path.
     */
    public ApiAction(String actionName, String basePath) {
        this.actionName = actionName;
        this.basePath = basePath;
    }

    public String getActionName() {
        return actionName;
    }

    public String getBasePath() {
        return basePath;
    }

    /**
     * Factory used by every constant; it only calls the constructor.
     */
    private static ApiAction create(String actionName, String basePath) {
        return new ApiAction(actionName, basePath);
    }
}
