/*
 * Checked exception with no message or cause; callers signal the failure through its type alone.
 */
package com.baidu.netdisk.dynamic.base.exception;

/**
 * 远程View未找到异常
 */
public class RemoteViewNotFoundException extends Exception {

    private static final String TAG = "RemoteViewNotFoundException";

    public RemoteViewNotFoundException() {
        super();
    }
}
