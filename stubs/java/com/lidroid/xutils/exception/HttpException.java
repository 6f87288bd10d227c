// Stands in for xUtils 2.x com.lidroid.xutils.exception.HttpException (the library is served by no
// registry): the failure handed to RequestCallBack.onFailure, with the HTTP status as its code (0 when
// no status was received) and the I/O error as its cause.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
