/*
 * Checked exception that carries no message or cause, only its type.
 */
package com.baidu.netdisk.dynamic.base.exception;

/**
 * 本地DB异常
 */
public class LocalDBException extends Exception {

    private static final String TAG = "LocalDBException";

    public LocalDBException() {
        super();
    }
}
