/*
 * Keeps one shared holder where other code registers an activity callback and an account-change
 * handler through setters and later reads them back through getters.
 */
package com.baidu.netdisk.kernel.architecture.component;

import com.baidu.netdisk.kernel.KernelLog;

public class BaseComponentManager {
    private static final String TAG = "BaseComponentManager";

    private static BaseComponentManager instance;

    /**
     * Stays null until setBaseActivityCallback is called, so callers of the getter must handle
     * null.
     */
    private IBaseActivityCallback baseActivityCallback;

    private IAccountChangeHandler accountChangeHandler;

    private BaseComponentManager() {
    }

    /**
     * Synchronized on the class, so two threads making the first call cannot build two instances;
     * later calls return the same one.
     */
    public static synchronized BaseComponentManager getInstance() {
        if (instance == null) {
            instance = new BaseComponentManager();
        }
        return instance;
    }

    public IBaseActivityCallback getBaseActivityCallback() {
        KernelLog.d(TAG, "getBaseActivityCallback = " + ((baseActivityCallback == null) ? "null" : "not null"));
        return baseActivityCallback;
    }

    public void setBaseActivityCallback(IBaseActivityCallback baseActivityCallback) {
        KernelLog.d(TAG, "setBaseActivityCallback = " + ((baseActivityCallback == null) ? "null" : "not null"));
        this.baseActivityCallback = baseActivityCallback;
    }

    public IAccountChangeHandler getAccountChangeHandler() {
        return accountChangeHandler;
    }

    public void setAccountChangeHandler(IAccountChangeHandler accountChangeHandler) {
        this.accountChangeHandler = accountChangeHandler;
    }
}
