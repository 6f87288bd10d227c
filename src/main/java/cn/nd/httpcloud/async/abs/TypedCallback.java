package cn.nd.httpcloud.async.abs;

/**
 * 一般异步操作回调接口父类
 * @param <T>
 */
public abstract class TypedCallback<T> {

    /**
     * 请求即将开始事件
     */
    public void onStart() {
    }

    /**
     * 进度事件
     * @param progress 当前进度
     * @param size 整体大小
     * @param isDownloading 是否下载操作
     */
    public void onProgress(long progress, long size, boolean isDownloading) {
    }

    /**
     * 操作错误回调
     * @param error
     */
    public abstract void onError(ErrorObject error);

    /**
     * 操作成功返回结果对象
     * @param result
     */
    public abstract void onSuccess(T result);

}
