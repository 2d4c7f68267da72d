/*
 * Contract for listing, adding, updating and deleting a file's video marks for an Evidence. Each
 * call returns LiveData that delivers a Result, which carries Unit for the write operations.
 */
package com.baidu.netdisk.video.ui.preview.video

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.torsavio.kotlin.service.Result

interface IVideoMarkService {
    fun listMarks(evidence: Evidence, fileId: String): LiveData<Result<List<VideoMark>>>
    fun addMark(evidence: Evidence, mark: VideoMark, fileId: String): LiveData<Result<Unit>>
    fun updateMark(evidence: Evidence, mark: VideoMark, fileId: String, markId: String): LiveData<Result<Unit>>
    fun deleteMark(evidence: Evidence, fileId: String, markId: String): LiveData<Result<Unit>>
}
