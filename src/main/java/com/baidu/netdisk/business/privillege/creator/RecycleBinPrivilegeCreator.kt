/*
 * Derives the recycle-bin Privilege from the highest ConfigRecycleBin level value.
 */
package com.baidu.netdisk.business.privillege.creator

import com.baidu.netdisk.account.model.ConfigRecycleBin
import com.baidu.netdisk.account.model.IPrivilegeConfig
import com.baidu.netdisk.business.privillege.Privilege

class RecycleBinPrivilegeCreator : IBusinessPrivilegeCreator {

    override fun create(configs: List<IPrivilegeConfig>?): Privilege {
        // A null list yields value 10 with enable left at its default of true.
        if (configs == null) {
            return Privilege(value = 10)
        }

        val value = configs.filterIsInstance<ConfigRecycleBin>()
                .map { it.getCurrentLevelData() }
                .maxOrNull() ?: 10

        // With a list, enable is true only above 10: levels 7 and 30 give value 30 and enabled; no
        // matching entry gives 10 and disabled.
        return Privilege(
                enable = value > 10,
                value = value
        )
    }
}
