package cn.nd.httpcloud.async.abs;

/**
 * A request body of the account and device requests; see RequestParams.
 */
public abstract class BaseRequestBody extends RequestParams {

    /** A body with no fields. */
    public static class Empty extends BaseRequestBody {
    }
}
