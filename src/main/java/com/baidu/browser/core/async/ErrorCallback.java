/*
 * Turns the error value into a message readable through getErrorMsg. A String is used as is, a
 * Throwable gives its message, an Integer gives an empty message, and other types leave the
 * message unchanged. ExecutorManager delivers this type's callbacks on the main thread.
 */
package com.baidu.browser.core.async;

public class ErrorCallback<T> extends TaskCallback<T> {
    public ErrorCallback() {
        super();
    }

    public ErrorCallback(boolean async) {
        super(async);
    }

    @Override
    public void onError(Object errorInfo) {
        super.onError(errorInfo);
        if (errorInfo != null) {
        	if (errorInfo instanceof Integer) {
        		setErrorMsg("");
        	} else if (errorInfo instanceof String) {
        		setErrorMsg(errorInfo.toString());
        	} else if (errorInfo instanceof Throwable) {
        		setErrorMsg(((Throwable) errorInfo).getMessage());
        	}
        }
    }
}
