package cn.nd.httpcloud.async.abs;

/**
 * A request body: its fields become the envelope's "params" (see RequestParams.toJson()).
 */
public class BaseRequest extends RequestParams {

    /** A body with no fields. */
    public static class EmptyRequest extends BaseRequest {
    }
}
