package cn.nd.httpcloud.async.abs;

/**
 * Reply whose fields are read straight from the reply's data.
 */
public class ResponseData extends BaseResponse {
}
