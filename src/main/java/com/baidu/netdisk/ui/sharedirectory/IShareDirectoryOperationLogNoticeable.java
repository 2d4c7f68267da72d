/*
 * Receives an int operation code, such as OPERATION_TYPE_1 or OPERATION_TYPE_2, to notify about.
 */
package com.baidu.netdisk.ui.sharedirectory;

/**
 *
 * 获取到日志的操作
 */
public interface IShareDirectoryOperationLogNoticeable {
    public static final int OPERATION_TYPE_1 = 1;
    public static final int OPERATION_TYPE_2 = 2;

    void showNotification(int op);
}
