/*
 * A product under the WORK_CARD key that grants the cloud unzip, garbage clean, document, transfer
 * file and recycle bin privileges.
 */
package com.baidu.netdisk.account.product

class WorkCardProduct(endTime: Long) : BaseProduct(WORK_CARD, endTime) {
    override val privilegeNames: Array<String>
        get() = arrayOf(
                "cloud_unzip",
                "garbage_clean",
                "document",
                "transfer_file",

                "recycle_bin"
        )
}
