/*
 * Declares the found-album operations, each taking the caller's Evidence and returning a LiveData
 * of Result: syncing the album list, importing files into the cloud album, polling an import task,
 * and ignoring albums.
 */
package com.baidu.netdisk.foundalbum

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.foundalbum.model.ImportTask
import com.torsavio.kotlin.service.Result
import java.util.ArrayList

interface IFoundAlbumService {

    /**
     * 同步发现相册列表
     */
    fun fetchAlbumList(evidence: Evidence, cursor: String, sortType: Int, showType: Int): LiveData<Result<Boolean>>

    /**
     * 导入发现相册到云相册
     *
     * @return 依据通知器分别返回 id
     */
    fun importToAlbum(evidence: Evidence, fsids: ArrayList<String>): LiveData<Result<Long>>

    /**
     * 查询导入任务状态
     */
    fun queryImportTask(evidence: Evidence, taskId: Long): LiveData<Result<ImportTask>>


    /**
     * 用户忽略这些相册
     */
    fun ignoreAlbums(evidence: Evidence, fsids: ArrayList<String>): LiveData<Result<Boolean>>
}
