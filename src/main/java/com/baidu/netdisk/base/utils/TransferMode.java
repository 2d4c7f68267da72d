/*
 * Three int constants, 1 to 3, for the ways files are uploaded.
 */
package com.baidu.netdisk.base.utils;

/**
 * 上传文件的方式.
 */
public final class TransferMode {
    public static final int TRANSFER_MODE_1 = 1;
    public static final int TRANSFER_MODE_2 = 2;
    public static final int TRANSFER_MODE_3 = 3;
}
