/*
 * Binds the sort-name job to the cloud file list: rows come from CloudFileProviderHelper and
 * updates go to the cloud file URI, both for the evidence's bduss, reading file_name and writing
 * file_sort_name.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.Cursor
import android.net.Uri
import com.baidu.netdisk.account.Evidence

class CloudFileSortNameJob(evidence: Evidence) : BaseSortNameJob(evidence) {

    override fun queryCursor(): Cursor? {
        return CloudFileProviderHelper(evidence.bduss).queryAllFileNames()
    }

    override fun getUri(): Uri {
        return CloudFileContract.CloudFileUris.getUriWithBduss(evidence.bduss)
    }

    override fun getAuthority(): String = CloudFileContract.CONTENT_AUTHORITY

    override fun getNameColumn(): String = "file_name"

    override fun getSortNameColumn(): String = "file_sort_name"

    override fun type(): String = CLOUD_FILE_TYPE
}
