/*
 * Maps the numeric error codes the SDK defines to Chinese display texts. Each code is a public
 * constant, and a static block registers its text in a SparseArray when the class loads;
 * getMessage then looks a code up. The codes fall into bands: the 1000s for service and parameter
 * errors, 2021 for the database, the 3000s for home, timer and permission limits, the 5000s for
 * account and device errors, 5203 and 5208 for login and upload, and the 6000s for control, token
 * and signature checks.
 */
package cn.nd.httpcloud.async;

import android.util.SparseArray;

public class ErrorMessages {
    public static final int SEND_FAILED = 5000;
    public static final int SMS_ALREADY_SENT = 5001;
    public static final int PHONE_INVALID = 5002;
    public static final int TOKEN_INVALID = 5003;
    public static final int USERNAME_INVALID = 5004;
    public static final int PASSWORD_INVALID = 5005;
    public static final int USERNAME_NOT_FOUND = 5006;
    /**
     * Falls in the 1000 band with SERVICE_NOT_FOUND and PARAMS_INVALID, even though it is declared
     * among the 5000 codes.
     */
    public static final int PARAMS_MISSING = 1002;
    public static final int USER_NOT_LOGGED_IN = 5007;
    public static final int REQUEST_ERROR = 5008;
    public static final int SYSTEM_ERROR = 5009;
    public static final int PHONE_NOT_BOUND = 5010;
    public static final int PASSWORD_NOT_MD5 = 5011;
    public static final int PHONE_ACCOUNT_MISMATCH = 5012;
    public static final int PASSWORD_UNCHANGED = 5013;
    public static final int PHONE_ALREADY_BOUND = 5014;
    public static final int VERIFY_CODE_EXPIRED = 5015;
    public static final int VERIFY_CODE_INVALID = 5016;
    public static final int USER_ALREADY_LOGGED_IN = 5017;
    public static final int USERNAME_FORMAT_INVALID = 5018;
    public static final int METHOD_NOT_IMPLEMENTED = 5019;
    public static final int USERNAME_EXISTS = 5020;
    public static final int DEVICE_NOT_FOUND = 5021;
    public static final int THIRD_PARTY_DISABLED = 5022;
    public static final int THIRD_PARTY_LOGIN_FAILED = 5023;
    public static final int USER_ID_NOT_FOUND = 5024;

    /**
     * 设备不在线
     */
    public static final int DEVICE_UNREACHABLE =  5026;

    /**
     * Control, token and signature codes. DEVICE_OFFLINE here and DEVICE_UNREACHABLE above map to
     * the same text, so the message alone cannot tell them apart.
     */
    public static final int CONTROL_TIMEOUT = 6000;
    public static final int DEVICE_OFFLINE = 6001;
    public static final int TOKEN_EXPIRED = 6002;
    public static final int SERVER_ERROR = 6003;
    public static final int AUTH_FAILED = 6004;
    public static final int SIGNATURE_INVALID = 6005;
    public static final int TIME_INVALID = 6006;

    /**
     * 管家密码错误
     */
    public static final int ADMIN_PASSWORD_INVALID = 6007;
    /**
     * 管家不属于用户
     */
    public static final int ADMIN_NOT_OWNER = 6008;

    /**
     * Login-timeout and upload codes sit in the 5200 range, apart from the other 5000 codes; the
     * database code stands alone at 2021.
     */
    public static final int LOGIN_TIMEOUT = 5203;
    public static final int UPLOAD_ERROR = 5208;
    public static final int DATABASE_ERROR = 2021;

    public static final int SERVICE_NOT_FOUND = 1000;
    public static final int PARAMS_INVALID = 1001;


    /**
     * 设备不在家中
     */
    public static final int DEVICE_NOT_AT_HOME = 3001;

    /**
     * 权限不够
     */
    public static final int PERMISSION_DENIED = 3002;

    /**
     * 脚本数量太多
     */
    public static final int SCRIPT_LIMIT_EXCEEDED = 3003;

    /**
     * 定时器数量太多
     */
    public static final int TIMER_LIMIT_EXCEEDED = 3004;

    /**
     * 房间数量太多
     */
    public static final int ROOM_LIMIT_EXCEEDED = 3005;

    /**
     * 设备数量太多
     */
    public static final int DEVICE_LIMIT_EXCEEDED = 3006;

    /**
     * 用户数量太多
     */
    public static final int USER_LIMIT_EXCEEDED = 3007;

    /**
     * 房间不存在
     */
    public static final int HOME_NOT_FOUND = 3008;

    /**
     * 定时器参数有误
     */
    public static final int TIMER_PARAMS_INVALID = 3009;

    /**
     * 定时器不存在
     */
    public static final int TIMER_NOT_FOUND = 3010;

    /**
     * 脚本不存在
     */
    public static final int SCRIPT_NOT_FOUND = 3011;

    /**
     * 家的个数太多
     */
    public static final int HOME_LIMIT_EXCEEDED = 3012;

    /**
     * 不是家的拥有者
     */
    public static final int NOT_HOME_OWNER = 3013;
    /**
     * 家不存在
     */
    public static final int HOME_NOT_REGISTERED = 3014;
    /**
     * 授权角色错误
     */
    public static final int AUTH_ROLE_INVALID = 3015;
    /**
     * 权限不足
     */
    public static final int PERMISSION_LACKING = 3016;


    /**
     * Declared before the static block, so the map already exists when the block fills it.
     * SparseArray keys by int without boxing.
     */
    private static SparseArray<String> MESSAGES = new SparseArray<String>();

    static {
        // Each code gets one text. Registering a code a second time would keep only the later
        // text, since put replaces an existing key.
        putMessage(SEND_FAILED, "发送失败");
        putMessage(SMS_ALREADY_SENT, "短信已经发送");
        putMessage(PHONE_INVALID, "手机号码不对");
        putMessage(TOKEN_INVALID, "token不对");
        putMessage(USERNAME_INVALID, "用户名不对");
        putMessage(PASSWORD_INVALID, "密码不对");
        putMessage(USERNAME_NOT_FOUND, "用户名不存在");
        putMessage(PARAMS_MISSING, "参数不足");
        putMessage(USER_NOT_LOGGED_IN, "用户未登入");
        putMessage(REQUEST_ERROR, "请求有误");
        putMessage(SYSTEM_ERROR, "系统错误");
        putMessage(PHONE_NOT_BOUND, "未绑定手机");
        putMessage(PASSWORD_NOT_MD5, "密码不是MD5");
        putMessage(PHONE_ACCOUNT_MISMATCH, "手机与账号不符合");
        putMessage(PASSWORD_UNCHANGED, "密码相同，无需修改");
        putMessage(PHONE_ALREADY_BOUND, "手机号码已经绑定");
        putMessage(VERIFY_CODE_EXPIRED, "验证码未发出或者已经过期");
        putMessage(VERIFY_CODE_INVALID, "验证码不对");
        putMessage(USER_ALREADY_LOGGED_IN, "用户已经登入");
        putMessage(USERNAME_FORMAT_INVALID, "用户名格式不对");
        putMessage(METHOD_NOT_IMPLEMENTED, "方法未实现");
        putMessage(USERNAME_EXISTS, "用户名已经存在");
        putMessage(DEVICE_NOT_FOUND, "设备不存在");
        putMessage(THIRD_PARTY_DISABLED, "第三方接口未开放");
        putMessage(THIRD_PARTY_LOGIN_FAILED, "三方登入失败");
        putMessage(CONTROL_TIMEOUT, "控制超时");
        putMessage(DEVICE_OFFLINE, "设备不在线");
        putMessage(TOKEN_EXPIRED, "token过期");
        putMessage(SERVER_ERROR, "服务器处理错误");
        putMessage(AUTH_FAILED, "auth校验不通过");
        putMessage(SIGNATURE_INVALID, "数据签名不对");
        putMessage(TIME_INVALID, "时间不对，请同步服务器时间");
        putMessage(USER_ID_NOT_FOUND, "用户Id不存在");
        putMessage(ADMIN_PASSWORD_INVALID, "管家密码不对");
        putMessage(ADMIN_NOT_OWNER, "管家不属于你的");

        putMessage(LOGIN_TIMEOUT, "登入超时");
        putMessage(UPLOAD_ERROR, "文件上传有误");
        putMessage(DATABASE_ERROR, "数据库错误");

        putMessage(SERVICE_NOT_FOUND, "服务找不到");
        putMessage(PARAMS_INVALID, "参数有误");

        putMessage(DEVICE_UNREACHABLE, "设备不在线");

        putMessage(DEVICE_NOT_AT_HOME, "设备不在家中");
        // PERMISSION_DENIED and PERMISSION_LACKING are registered with the same text.
        putMessage(PERMISSION_DENIED, "权限不足");
        putMessage(SCRIPT_LIMIT_EXCEEDED, "脚本数量太多");
        putMessage(TIMER_LIMIT_EXCEEDED, "定时器数量太多");
        putMessage(ROOM_LIMIT_EXCEEDED, "房间数量太多");
        putMessage(DEVICE_LIMIT_EXCEEDED, "设备数量太多");
        putMessage(USER_LIMIT_EXCEEDED, "用户数量太多");
        putMessage(HOME_NOT_FOUND, "房间不存在");
        putMessage(TIMER_PARAMS_INVALID, "定时器参数有误");
        putMessage(TIMER_NOT_FOUND, "定时器不存在");
        putMessage(SCRIPT_NOT_FOUND, "脚本不存在");

        putMessage(HOME_LIMIT_EXCEEDED, "家的个数太多");
        putMessage(NOT_HOME_OWNER, "不是家的拥有者");
        putMessage(HOME_NOT_REGISTERED, "家不存在");
        putMessage(AUTH_ROLE_INVALID, "授权角色不不对");
        putMessage(PERMISSION_LACKING, "权限不足");
    }


    /**
     * Called only from the static block.
     */
    private static void putMessage(int errorCode, String text) {
        MESSAGES.put(errorCode, text);
    }

    /**
     * Returns null for a code with no registered text, as SparseArray.get does for a missing key.
     * It is an instance method over static data, so callers need an ErrorMessages object even
     * though every instance reads the same table.
     */
    public String getMessage(int errorCode) {
        return MESSAGES.get(errorCode);
    }

}
