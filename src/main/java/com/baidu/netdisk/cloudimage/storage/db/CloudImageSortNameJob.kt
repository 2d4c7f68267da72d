package com.baidu.netdisk.cloudimage.storage.db

import android.database.Cursor
import android.net.Uri
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract
import com.baidu.netdisk.cloudfile.storage.db.BaseSortNameJob

/**
 * Fills file_sort_name for cloud image rows, reading file_name from cloud_image_files under the
 * current account's bduss.
 */
class CloudImageSortNameJob(evidence: Evidence) : BaseSortNameJob(evidence) {

    override val authority: String
        get() = BaseCloudImageContract.CONTENT_AUTHORITY

    override val uri: Uri
        get() = BaseCloudImageContract.BaseCloudImageFileTable.buildFilesUri(evidence.bduss)

    override val nameColumn: String
        get() = "file_name"

    override val sortNameColumn: String
        get() = "file_sort_name"

    override fun type(): String {
        return CLOUD_IMAGE_TYPE
    }

    /**
     * Only rows still lacking a sort name are returned, so a rerun skips rows already filled.
     */
    override fun queryCursor(): Cursor? {
        return CloudImageProviderHelper(evidence.bduss).queryFilesWithoutSortName()
    }

}
