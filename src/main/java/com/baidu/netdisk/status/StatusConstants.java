/*
 * Shared status-code strings, each constant named after the value it holds.
 */
package com.baidu.netdisk.status;

/**
 * 状态码常量
 */
public class StatusConstants {
    public static final String VALUE_0 = "0";
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_18 = "18";
    public static final String VALUE_19 = "19";
}
