/*
 * The SVIP product, which grants every privilege in the master list while unexpired.
 */
package com.baidu.netdisk.account.product

import com.baidu.netdisk.account.getPrivilegeNames

class SvipProduct(endTime: Long) : BaseProduct(SVIP, endTime) {
    override val privilegeNames: Array<String>
        get() = getPrivilegeNames()
}
