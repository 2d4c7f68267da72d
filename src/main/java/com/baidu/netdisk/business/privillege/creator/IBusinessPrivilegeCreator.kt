/*
 * Contract for turning a possibly null config list into one Privilege.
 */
package com.baidu.netdisk.business.privillege.creator

import com.baidu.netdisk.account.model.IPrivilegeConfig
import com.baidu.netdisk.business.privillege.Privilege

interface IBusinessPrivilegeCreator {

    fun create(configs: List<IPrivilegeConfig>?): Privilege
}
