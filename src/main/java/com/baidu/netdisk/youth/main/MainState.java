/*
 * Integer mode constants 0, 1 and 2, with 0 as the default.
 */
package com.baidu.netdisk.youth.main;

public class MainState {

    /** 默认状态 */
    public static final int MODE_DEFAULT = 0;

    /** 第一种状态 */
    public static final int MODE_FIRST = 1;

    /** 第二种状态 */
    public static final int MODE_SECOND = 2;
}
