/*
 * Roots the reply hierarchy on Response; subclasses add the fields Gson should fill.
 */
package cn.nd.httpcloud.async.abs;

/**
 * The reply object every request class names in getResponseClass(); CloudHttp fills it from the
 * reply's data with Gson. The nested forms are replies that carry no fields of their own.
 */
public class BaseResponse extends Response {

    /**
     * The five nested forms are alike, each an empty subclass, so they differ only in the type
     * name a request gives.
     */
    public static class Empty extends BaseResponse {
    }

    public static class EmptyResponse extends BaseResponse {
    }

    public static class Simple extends BaseResponse {
    }

    public static class SimpleResponse extends BaseResponse {
    }

    public static class Default extends BaseResponse {
    }
}
