package cn.nd.httpcloud.async.abs;

/**
 * 无具体接口返回对象的异步任务的回调接口
 * 
 */
public interface AsyncTaskCallback {

    /**
     * 任务完成事件
     */
    void onFinish();

    /**
     * 任务异常事件
     * @param errorObj 异常信息对象
     */
    void onError(ErrorObject errorObj);

    class ErrorListenerAdapter implements AsyncTaskCallback {
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(ErrorObject errorObj) {
        }
    }

}
