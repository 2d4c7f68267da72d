package com.baidu.netdisk.medialibrary

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.medialibrary.model.RecordListResult
import com.torsavio.kotlin.service.Result

/**
 * The media library's requests: the client (RemoteMediaLibraryService) sends them to the service
 * host, whose MediaLibraryService runs them as jobs.
 */
interface IMediaLibraryService {

    /** A page of the album's record cards, from the cursor on. */
    fun fetchRecordCardList(evidence: Evidence, cursor: String, limit: Int): LiveData<Result<RecordListResult>>

    fun deleteRecordCard(evidence: Evidence, cardId: String): LiveData<Result<Unit>>

    /** The cloud file with this fs id. */
    fun queryCloudFile(evidence: Evidence, fsId: Long): LiveData<Result<CloudFile>>
}
