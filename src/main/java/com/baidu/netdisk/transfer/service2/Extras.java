/*
 * Declares constant extra keys for the speed-up feature, each a string under the
 * com.baidu.netdisk.transfer.extra. prefix, alongside those inherited from BaseExtras. They fall
 * into three groups: trial duration values, values describing the state after one privilege is
 * consumed, and the current trial state.
 */
package com.baidu.netdisk.transfer.service2;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    public static final String DURATION = "com.baidu.netdisk.transfer.extra.DURATION"; //体验换速加速时长
    public static final String TOTAL_DURATION = "com.baidu.netdisk.transfer.extra.TOTAL_DURATION"; //体验换速加速总时长

    // 消费一次加速特权之后
    public static final String AFTER_FILE_SIZE_LB = "com.baidu.netdisk.transfer.extra.AFTER_FILE_SIZE_LB"; //文件适用范围，下限值
    public static final String AFTER_DOWNLOAD_SPEED = "com.baidu.netdisk.transfer.extra.AFTER_DOWNLOAD_SPEED"; //当前下载速度
    public static final String AFTER_SPEEDUP_RATIO_LB = "com.baidu.netdisk.transfer.extra.AFTER_SPEEDUP_RATIO_LB"; //加速比例，下限值
    public static final String AFTER_PURCHASE_SATISFY = "com.baidu.netdisk.transfer.extra.AFTER_PURCHASE_SATISFY"; //当前文件下载是否满足继续购买条件
    public static final String AFTER_HIGHEST_SPEED = "com.baidu.netdisk.transfer.extra.AFTER_HIGHEST_SPEED"; //消费加速包之后展示的最大速度值
    /**
     * NEXT_PRIVILEDGE_TYPE through NEXT_PRIVILEDGE_ID spell PRIVILEDGE in both the constant names
     * and the key strings, so lookups must go through these constants rather than a retyped key.
     */
    public static final String NEXT_PRIVILEDGE_TYPE = "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_TYPE"; //下一个弹窗弹出时机类型
    public static final String NEXT_PRIVILEDGE = "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE"; //对应的时常
    public static final String NEXT_PRIVILEDGE_SOURCE_TYPE = "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_SOURCE_TYPE"; //加速包的类型
    public static final String NEXT_PRIVILEDGE_ID = "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_ID"; //加速包的id

    public static final String PROBATIONARY_INFO_IS_SPEED_TRY = "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_IS_SPEED_TRY"; //当前是否是试用加速过程中
    public static final String PROBATIONARY_INFO_COUNT_DOWN = "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN"; //当前试用加速倒计时
}
