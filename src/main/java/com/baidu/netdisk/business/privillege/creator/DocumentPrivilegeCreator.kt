/*
 * Turns the document configs into a Privilege that carries only an enable flag.
 */
package com.baidu.netdisk.business.privillege.creator

import com.baidu.netdisk.account.model.ConfigDocument
import com.baidu.netdisk.account.model.IPrivilegeConfig
import com.baidu.netdisk.business.privillege.Privilege

class DocumentPrivilegeCreator : IBusinessPrivilegeCreator {

    override fun create(configs: List<IPrivilegeConfig>?): Privilege {
        // Enabled if any ConfigDocument has enbable set; a null list or no such entry yields
        // false.
        val hasDocument = configs?.filterIsInstance<ConfigDocument>()?.any { it.enbable } == true

        return Privilege(enable = hasDocument)
    }
}
