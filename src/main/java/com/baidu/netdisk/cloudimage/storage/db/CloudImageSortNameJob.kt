/*
 * Points BaseSortNameJob at the cloud image provider. It supplies the per-account files URI built
 * from evidence.bduss, file_name as the source column and file_sort_name as the target column, and
 * rows taken from queryFilesWithoutSortName.
 */
package com.baidu.netdisk.cloudimage.storage.db

import android.database.Cursor
import android.net.Uri
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract
import com.baidu.netdisk.cloudfile.storage.db.BaseSortNameJob

class CloudImageSortNameJob(evidence: Evidence) : BaseSortNameJob(evidence) {

    override fun getAuthority(): String = BaseCloudImageContract.CONTENT_AUTHORITY

    override fun getUri(): Uri = BaseCloudImageContract.BaseCloudImageFileTable.buildCloudImageFilesUri(evidence.bduss)

    override fun getNameColumn(): String = "file_name"

    /**
     * This must match the column that CloudImageSortIndexUpgrade adds and indexes.
     */
    override fun getSortNameColumn(): String = "file_sort_name"

    override fun type(): String {
        return CLOUD_IMAGE_TYPE
    }

    override fun queryCursor(): Cursor? {
        return CloudImageProviderHelper(evidence.bduss).queryFilesWithoutSortName()
    }

}
