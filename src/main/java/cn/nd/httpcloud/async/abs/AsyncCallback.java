package cn.nd.httpcloud.async.abs;

public interface AsyncCallback {
    //异步操作开始
    void onStart();

    //异步操作异常
    void onFail(int errorType, String errorMsg);


}
