/*
 * Integer state codes for upgrade progress, from idle through downloading to done.
 */
package com.baidu.netdisk.component.upgrade.binaryapi;

public class UpgradeCodes {
    /** 尚未进行升级. */
    public static final int STATE_IDLE = 0;
    /** 正在升级中. */
    public static final int STATE_DOWNLOADING = 1;
    /** 升级完成. */
    public static final int STATE_DONE = 2;
}
