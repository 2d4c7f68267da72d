/*
 * Integer error code constants for the cloud image code, with -1 reserved for an unknown error.
 */
package com.baidu.netdisk.cloudimage.io;

public class CloudImageErrorCodes {
    public static final int ERROR_UNKNOWN = -1;

    /**
     * 客户端网络链接超时
     */
    public static final int ERROR_TIMEOUT = 36012;

    public static final int ERROR_CODE_10004 = 10004;

    public static final int ERROR_CODE_10005 = 10005;

    public static final int ERROR_CODE_10006 = 10006;

    public static final int ERROR_CODE_110 = 110;

    public static final int ERROR_CODE_14 = 14;

    /**
     * Holds the same value as ERROR_CODE_110, so a check against either one matches the same code.
     */
    public static final int ERROR_CODE_110_SECONDARY = 110;

    public static final int ERROR_CODE_10013 = 10013;
}
