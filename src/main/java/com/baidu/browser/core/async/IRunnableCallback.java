/*
 * Hooks a BdRunnable forwards: start, normal completion, or an Exception or Error from its work.
 */
package com.baidu.browser.core.async;

public interface IRunnableCallback {

    public void onStart();

    public void onComplete();

    public void onException(Exception exception);

    public void onError(Error error);
}
