/*
 * Only onProgress has a body, an empty one, so subclasses must handle success and failure but may
 * ignore progress.
 */
package com.nd.toy.api;

/**
 * Result of a call that may move files: the parsed result, or the error code with its message;
 * onProgress while a file moves.
 */
public abstract class ProgressCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(int code, String message);

    public void onProgress(long current, long total, boolean isUploading) {
    }

}
