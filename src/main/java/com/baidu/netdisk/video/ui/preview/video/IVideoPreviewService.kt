/*
 * Contract to fetch preview data for a VideoPreview under an Evidence, delivering a Unit Result
 * through LiveData.
 */
package com.baidu.netdisk.video.ui.preview.video

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreview
import com.torsavio.kotlin.service.Result

interface IVideoPreviewService {
    fun fetchPreview(evidence: Evidence, preview: VideoPreview): LiveData<Result<Unit>>
}
