package com.baidu.netdisk.cloudfile.base

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.parser.GetDirectoryListParser
import com.baidu.netdisk.network.NetworkSpaceType

/**
 * The folder browser's roots that are listed in one request instead of page by page: the root of a
 * space's shared-folder tab, whose folders are those that the space (its cid) holds at its root.
 */
class BrowserManager private constructor() {

    fun isSpecialDirectory(directory: String?): Boolean = directory.isNullOrEmpty() || directory == ROOT

    /**
     * The space's root folders, or null when the server refuses the listing.
     */
    fun queryFiles(evidence: Evidence, cid: String?): List<CloudFile>? {
        val response = CloudFileApi(evidence.bduss, evidence.uid).listDirectory(
            NetworkSpaceType.ENTERPRISE, cid, true, ROOT, 0, MAX_FILES, "name", false, true, GetDirectoryListParser()
        )
        if (response == null || response.errno != 0) {
            return null
        }
        return response.cloudFiles?.toList() ?: emptyList()
    }

    companion object {
        private const val ROOT = "/"
        private const val MAX_FILES = 1000
        private val instance = BrowserManager()

        @JvmStatic
        fun getInstance(): BrowserManager = instance
    }
}
