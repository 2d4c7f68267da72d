/*
 * Maps a privilege name to a new creator instance on each call; unknown names give null.
 */
package com.baidu.netdisk.business.privillege.creator

class PrivilegeCreatorFactory {
    fun getCreator(name: String): IBusinessPrivilegeCreator? {
        return when (name) {
            "cloud_unzip" -> CloudUnzipPrivilegeCreator()
            "document" -> DocumentPrivilegeCreator()
            "recycle_bin" -> RecycleBinPrivilegeCreator()
            else -> null
        }
    }
}
