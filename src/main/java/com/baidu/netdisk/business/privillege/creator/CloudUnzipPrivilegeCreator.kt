/*
 * Builds a CloudUnzipPrivilege from the ConfigCloudUnzip entries in a config list, taking the
 * largest value for each limit.
 */
package com.baidu.netdisk.business.privillege.creator

import com.baidu.netdisk.account.model.ConfigCloudUnzip
import com.baidu.netdisk.account.model.IPrivilegeConfig
import com.baidu.netdisk.business.privillege.CloudUnzipPrivilege
import com.baidu.netdisk.business.privillege.Privilege

class CloudUnzipPrivilegeCreator : IBusinessPrivilegeCreator {

    override fun create(configs: List<IPrivilegeConfig>?): Privilege {
        // Each limit is maximised on its own, so the two limits may come from different entries; a
        // null list or no matching entry gives 0, which lets only sizes of 0 or less pass.
        val limitPackageSize: Long = configs?.filterIsInstance<ConfigCloudUnzip>()?.maxByOrNull {
            it.getCurrentLimitPackageSize()
        }?.getCurrentLimitPackageSize() ?: 0

        val limitInsideFileSize: Long = configs?.filterIsInstance<ConfigCloudUnzip>()?.maxByOrNull {
            it.limitInsideFileSize
        }?.limitInsideFileSize ?: 0

        return CloudUnzipPrivilege(limitPackageSize, limitInsideFileSize)
    }
}
