/*
 * A product under the LIFE_CARD key that grants the backup, upload and recycle bin privileges.
 */
package com.baidu.netdisk.account.product

class LifeCardProduct(endTime: Long) : BaseProduct(LIFE_CARD, endTime) {
    override val privilegeNames: Array<String>
        get() = arrayOf(
            "backup",
            "upload",
            "recycle_bin"
        )
}
