/*
 * Adds no fields; Empty is the form for a reply with nothing to read.
 */
package cn.nd.httpcloud.async.abs;

/**
 * Reply of an ApiRequest.
 */
public class ApiResponse extends BaseResponse {

    public static class Empty extends ApiResponse {
    }
}
