package cn.nd.httpcloud.async.abs;

/**
 * 错误原因对象
 * 
 */
public final class ErrorObject {
    
    public static enum ErrorCause {
        NETWORK_UNAVAILABLE,
        HTTP_RESPONSE_CODE_ERROR,
        HTTP_RESPONSE_EMPTY_CONTENT,
        BUSINESS_RESPONSE_CODE_ERROR,
        BUSINESS_RESPONSE_DATA_ERROR,
        BUSINESS_RESPONSE_DATA_EMPTY,
        UN_LOGIN,
        NO_RESPONE,
        UNKNOWN_ERROR
    }

    public ErrorCause cause = ErrorCause.UNKNOWN_ERROR;
    public ResultInfo response = null;
    public int errorCode;
    
    public ErrorObject(ErrorCause cause) {
        this.cause = cause;
    }
    
    public ErrorObject() {
        
    }
    
}
