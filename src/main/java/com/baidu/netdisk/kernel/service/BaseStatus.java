/*
 * Integer status codes 1 to 4 for an operation's outcome or progress.
 */
package com.baidu.netdisk.kernel.service;

public interface BaseStatus {

    public static final int SUCCESS = 1;

    public static final int FAILED = 2;

    public static final int OPERATING = 3;

    public static final int CANCEL = 4;
}
