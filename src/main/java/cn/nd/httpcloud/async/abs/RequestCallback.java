/*
 * Receives a request's lifecycle: start, transfer progress, and then either a parsed reply or an
 * error.
 */
package cn.nd.httpcloud.async.abs;

/**
 * 一般异步操作回调接口父类
 */
public abstract class RequestCallback {

    /**
     * 请求即将开始事件
     */
    public void onStart() {
    }

    public void onProgress(long progress, long size, boolean isDownloading) {
    }

    /**
     * By default forwards only the reply to onSuccess and drops the ResultInfo; override this to
     * read it.
     */
    public void onResponse(BaseResponse rsp, ResultInfo result) {
        onSuccess(rsp);
    }

    public abstract void onError(ErrorObject error);

    public abstract void onSuccess(BaseResponse rsp);

}
