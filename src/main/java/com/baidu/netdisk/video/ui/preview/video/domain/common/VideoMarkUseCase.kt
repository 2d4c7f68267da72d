/*
 * Loads the video marks of the file named by the fs_id param and lets GetVideoMarksObserver
 * publish them. evaluate returns false when fs_id is missing or not a String, or when loadMarks
 * returns null. Otherwise it observes the result with the view model's lifecycle owner and returns
 * true.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import android.content.Context
import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.video.ui.preview.video.facade.VideoMarkRepository
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("GetVideoMarksUseCase")
class VideoMarkUseCase(context: Context) : IUseCase<VideoMarkViewModel> {

    private val repository: VideoMarkRepository = VideoMarkRepository(context)

    override fun evaluate(viewModel: VideoMarkViewModel, params: Map<String, Any>?): Boolean {
        val fsId = params?.get("fs_id") as? String ?: return false
        "execute".d()
        val loadMarks = this.repository.loadMarks(fsId) ?: return false
        loadMarks.observe(viewModel.lifecycleOwner, GetVideoMarksObserver(viewModel, fsId))
        return true
    }

    fun getRepository(): VideoMarkRepository {
        return repository
    }
}
