/*
 * Contract to record a play of a file, reporting the outcome through LiveData.
 */
package com.baidu.netdisk.video.ui.preview.video

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result

interface IVideoPlayService {
    fun recordPlay(evidence: Evidence, fileId: String): LiveData<Result<Unit>>
}
