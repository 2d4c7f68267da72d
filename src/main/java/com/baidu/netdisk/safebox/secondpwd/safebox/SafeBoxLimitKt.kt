/*
 * Caps safe box space: members get the full total, others get min(sboxTotal, free space plus
 * sboxUsed), e.g. min(1000, 2000-1500+200)=700.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox

import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.utils.common.isTrue

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

fun Quota.getSafeBoxLimitSpace(): Long {
    if (AccountContext.isMember().isTrue()) {
        return total
    }
    return Math.min(sboxTotal, total - used + sboxUsed)
}
