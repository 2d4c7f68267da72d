/*
 * Maps the current account to a quality tag for stats, checking the svip flag before the vip flag
 * and falling back to normal when `isTrue` accepts neither.
 */
package com.baidu.netdisk.media.video;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

import com.baidu.netdisk.utils.common.BooleanExtKt;

public class VideoStatsHelper {

    public static final String VIP = "vip";
    public static final String ORIGINAL = "original";
    public static final String SMOOTH = "smooth";
    public static final String NORMAL = "normal";
    public static final String SVIP = "svip";
    public static final String ALL_USER = "alluser";

    /**
     * An account for which both flags hold yields svip, because that check returns first.
     */
    public static String getVideoQuality() {
        if (BooleanExtKt.isTrue(AccountContext.isSVip())) {
            return SVIP;
        }
        if (BooleanExtKt.isTrue(AccountContext.isVip())) {
            return VIP;
        }
        return NORMAL;
    }

}
