/*
 * Describes why a request failed: a cause category, plus the code, reply info and message when a
 * reply carried a code. The no-argument constructor leaves cause at UNKNOWN_ERROR and every other
 * field unset.
 */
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
    /**
     * Code from the reply; stays 0 when nothing sets it.
     */
    public int errorCode;
    /** The same code as errorCode. */
    public int code;
    /** The same reply info as response; null when no reply carried a code. */
    public ResultInfo detail = null;
    /** The reply's message; null when no reply carried a code. */
    public String message;
    
    public ErrorObject(ErrorCause cause) {
        this.cause = cause;
    }
    
    public ErrorObject() {
        
    }
    
}
