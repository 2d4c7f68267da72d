/*
 * Extra keys for account and VIP service intents. EXTRA_NOT_REAL_NAME_USER is the boolean
 * RealNameCertificationPresenter reads from the check result to decide whether to open the
 * certification screen.
 */
package com.baidu.netdisk.account.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    String EXTRA_FROM_VIP = "com.baidu.netdisk.vip.extra.FROM_VIP";

    /**
     * 上次通知时间
     */
    String EXTRA_VIP_OVERDUE_LAST_MSG_TIME = "com.baidu.netdisk.vip.extra.VIP_OVERDUE_LAST_MSG_TIME";

    String EXTRA_VIP_OVERDUE_MSG = "com.baidu.netdisk.vip.extra.VIP_OVERDUE_MSG";

    String EXTRA_QUOTA_TIP_TYPE = "com.baidu.netdisk.vip.extra.QUOTA_TIP_TYPE";

    /**
     * 非实名认证用户
     */
    String EXTRA_NOT_REAL_NAME_USER = "com.baidu.netdisk.extra.NOT_REAL_NAME_USER";
}
