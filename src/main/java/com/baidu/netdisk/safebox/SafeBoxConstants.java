package com.baidu.netdisk.safebox;

/**
 * 保险箱相关常量
 */

public class SafeBoxConstants {
    /*保险箱初始状态*/
    public static final int STATE_NONE = 0;
    /*保险箱锁定状态*/
    public static final int STATE_LOCKED = 1;
    /*保险箱解锁状态*/
    public static final int STATE_UNLOCKED = 2;
}
