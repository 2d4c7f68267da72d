/*
 * The VIP product, which grants seven privileges; unlike SVIP, it lacks download, speed and
 * garbage clean.
 */
package com.baidu.netdisk.account.product

class VipProduct(endTime: Long) : BaseProduct(VIP, endTime) {
    override val privilegeNames: Array<String>
        get() = arrayOf(
            "cloud_unzip",
            "upload",
            "backup",
            "recycle_bin",
            "video_play",
            "transfer_file",
            "document")
}
