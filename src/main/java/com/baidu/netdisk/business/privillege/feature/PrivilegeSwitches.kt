/*
 * Exposes single feature switches read from MemberManager, and each getter fetches again on every
 * access instead of caching. Most getters look up a config by name and cast it to the expected
 * config class. The document switch instead reads the enable flag of the business privilege, and
 * the transfer count depends on the current growth level.
 */
package com.baidu.netdisk.business.privillege.feature

import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.model.ConfigBackup
import com.baidu.netdisk.account.model.ConfigDownload
import com.baidu.netdisk.account.model.ConfigGarbageClean
import com.baidu.netdisk.account.model.ConfigSpeedUp
import com.baidu.netdisk.account.model.ConfigTransferFile

object PrivilegeSwitches {

    /**
     * The cast throws if getPrivilegeValue returns anything other than a ConfigDownload for this
     * name.
     */
    @JvmStatic
    val isOriginSpeedEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("download") as ConfigDownload).originSpeedEnable

    @JvmStatic
    val isBackupVideoEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("backup") as ConfigBackup).video

    @JvmStatic
    val isBackupFileEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("backup") as ConfigBackup).file

    @JvmStatic
    val isGarbageCleanEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("garbage_clean") as ConfigGarbageClean).cleanEnable

    @JvmStatic
    fun getSvipTransferFileCount(): Int = ConfigTransferFile.getSVipTransferFileCount(MemberManager.getGrowthLevel())

    @JvmStatic
    val isDocumentEnabled: Boolean
        get() = MemberManager.getBusinessPrivilege("document").enable

    @JvmStatic
    val isSpeedOnlineEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("speed") as ConfigSpeedUp).speedOnlineEnable
}
