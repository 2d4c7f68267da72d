/*
 * Declares the album operations. Each one takes the Evidence of the account to act for. Every one
 * except refresh returns a LiveData whose Result holds a tip type, an import response, community
 * tags, a user flag or a cache-clear outcome.
 */
package com.baidu.netdisk.cloudimage.operation

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.operation.model.CommunityTag
import com.baidu.netdisk.cloudimage.operation.model.ImportResultResponse
import com.torsavio.kotlin.service.Result

interface IAlbumOperation {

    fun getAlbumTipType(evidence: Evidence, hasPermission : Boolean): LiveData<Result<Int>>

    fun importImages(evidence: Evidence, fsids: LongArray): LiveData<Result<ImportResultResponse>>

    fun fetchCommunityTags(evidence: Evidence, cursor: String): LiveData<Result<List<CommunityTag>>>

    fun isYiKeUser(evidence: Evidence): LiveData<Result<Boolean>>

    fun isCloudImageNewUser(evidence: Evidence): LiveData<Result<Boolean>>

    fun refresh(evidence: Evidence)

    fun clearCache(evidence: Evidence): LiveData<Result<Boolean>>

}
