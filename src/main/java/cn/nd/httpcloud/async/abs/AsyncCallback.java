/*
 * Reports an async operation's outcome: success, or failure with an error type and message.
 */
package cn.nd.httpcloud.async.abs;

public interface AsyncCallback {
    //异步操作成功
    void onSuccess();

    //异步操作异常
    void onFailure(int errorType, String errorMsg);


}
