/*
 * Starts deleting one video mark and hands the outcome to DeleteVideoMarkObserver. evaluate needs
 * the player activity, the mark time and the file id in params. If any of them is missing or of
 * the wrong type it returns false before the repository is called.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import android.content.Context
import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.video.ui.preview.video.facade.VideoMarkRepository
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("DeleteVideoMarkUseCase")
class VideoMarkPlayUseCase(context: Context) : IUseCase<VideoMarkViewModel> {

    private val repository: VideoMarkRepository = VideoMarkRepository(context)

    override fun evaluate(viewModel: VideoMarkViewModel, params: Map<String, Any>?): Boolean {
        "DeleteVideoMarkUseCase".d()
        val videoPlayerActivity = params?.get("video_activity_key") as? VideoPlayerActivity ?: return false
        val markTime = params?.get("video_mark_time_key") as? String ?: return false
        val fsId = params?.get("fs_id") as? String ?: return false
        "markTime:${markTime},fsid:${fsId}".d()
        // The activity is the lifecycle owner, so the observer stops receiving updates once the
        // activity is destroyed. A null LiveData from deleteMarkAt still returns true.
        repository.deleteMarkAt(markTime, fsId)?.observe(videoPlayerActivity, DeleteVideoMarkObserver(viewModel, markTime, fsId))
        return true
    }

    fun getRepository(): VideoMarkRepository {
        return repository
    }
}
