/*
 * Declares the file-list dependency: a cache check per directory, and a listing call that also
 * needs the account Evidence.
 */
package com.baidu.netdisk.cloudfile.base

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.io.model.CloudFile

interface CloudFileBaseFileList {
    fun isCached(directory: String): Boolean
    fun listFiles(evidence: Evidence, directory: String): List<CloudFile>
}
