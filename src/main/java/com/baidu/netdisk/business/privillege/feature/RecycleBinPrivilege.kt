/*
 * Static accessors for recycle-bin keep periods: three fixed tiers from ConfigRecycleBin and the
 * current one from the business privilege.
 */
package com.baidu.netdisk.business.privillege.feature

import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.model.ConfigRecycleBin

object RecycleBinPrivilege {
    @JvmStatic
    fun getSvipKeepPeriod(): Int = ConfigRecycleBin.getSvipKeepPeriod()
    @JvmStatic
    fun getVipKeepPeriod(): Int = ConfigRecycleBin.getVipKeepPeriod()
    @JvmStatic
    fun getNoVipKeepPeriod(): Int = ConfigRecycleBin.getNoVipKeepPeriod()
    /**
     * Reads the privilege's value field, not its enable flag.
     */
    @JvmStatic
    fun getRecycleBinKeepPeriod(): Int = MemberManager.getBusinessPrivilege("recycle_bin").value
}
