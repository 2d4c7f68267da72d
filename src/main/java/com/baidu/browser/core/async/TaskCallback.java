/*
 * Receives the stages of a task: onPreExecute, optional onProgress calls, then onSuccess or
 * onError, both of which end in onFinished, giving subclasses that call super a shared exit.
 * Passing true to the constructor, as the no-argument form does, runs onPreExecute during
 * construction.
 */
package com.baidu.browser.core.async;

public class TaskCallback<T> {

    private String mErrorMsg;

    public TaskCallback() {
        this(true);
    }

    public TaskCallback(boolean async) {
        if (async) {
            onPreExecute();
        }
    }

    public void onSuccess(T data) {
        onFinished();
    }

    public void onError(Object errorInfo) {
    	onFinished();
    }

    public final String getErrorMsg() {
        return mErrorMsg;
    }

    public final void setErrorMsg(String e) {
        mErrorMsg = e;
    }

    public void onFinished() {
    }

    public void onProgress(Object progressInfo) {
    }

    public void onPreExecute() {
    }
}
