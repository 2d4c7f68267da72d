/*
 * Turns the result of loading a file's video marks into a PlayerModel on the view model's mark
 * list LiveData. Errors are only logged and leave the LiveData unchanged, and a null result or any
 * other variant is ignored.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import androidx.lifecycle.Observer
import com.baidu.netdisk.video.ui.preview.video.model.MarkManager
import com.baidu.netdisk.video.ui.preview.video.model.PlayerModel
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.service.Result

class GetVideoMarksObserver(private val viewModel: VideoMarkViewModel, private val fsId: String) : Observer<Result<List<VideoMark>>> {

    override fun onChanged(result: Result<List<VideoMark>>?) {
        when (result) {
            is Result.NetworkError,
            is Result.ServerError,
            is Result.UnknownError -> {
                "video mark list error".d()
            }
            is Result.Success<List<VideoMark>> -> {
                "video mark list success".d()
                // A success without data becomes an empty list, so observers still receive a model
                // with no marks.
                val videoMarkList = result.data ?: listOf<VideoMark>()
                viewModel.markListLiveData.value = PlayerModel(fsId, MarkManager(videoMarkList))
            }
            else -> {}
        }
    }
}
