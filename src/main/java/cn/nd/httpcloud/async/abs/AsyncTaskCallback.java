/*
 * Reports completion or failure of a task that returns no object, with failure details carried in
 * an ErrorObject.
 */
package cn.nd.httpcloud.async.abs;

/**
 * 无具体接口返回对象的异步任务的回调接口
 * 
 */
public interface AsyncTaskCallback {

    /**
     * 任务完成事件
     */
    void onSuccess();

    /**
     * 任务异常事件
     * @param errorObj 异常信息对象
     */
    void onFailure(ErrorObject errorObj);

    /**
     * Both events do nothing here, so a caller can extend this and override only the one it needs.
     */
    class ErrorListenerAdapter implements AsyncTaskCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(ErrorObject errorObj) {
        }
    }

}
