/*
 * Reacts to the outcome of deleting one video mark by showing a failure or success toast. On
 * success it also publishes a new PlayerModel, without that mark, to the view model's mark list
 * LiveData. The mark time and file id given at construction pick the mark to drop and the file the
 * new model belongs to.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import androidx.lifecycle.Observer
import com.baidu.netdisk.ui.view.widget.toast.ToastHelper
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.ui.preview.video.model.MarkManager
import com.baidu.netdisk.video.ui.preview.video.model.PlayerModel
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.service.Result

class DeleteVideoMarkObserver(private val viewModel: VideoMarkViewModel,
                              private val markTime: String,
                              private val fsId: String
) : Observer<Result<Unit>> {

    override fun onChanged(result: Result<Unit>?) {
        when (result) {
            is Result.NetworkError,
            is Result.ServerError,
            is Result.UnknownError -> {
                "video mark list error".d()
                ToastHelper.showTextResToast(R.string.delete_video_mark_fail)
            }
            is Result.Success<Unit> -> {
                "success".d()
                ToastHelper.showTextResToast(R.string.delete_video_mark_success)
                // Nothing is published when the LiveData holds no model or removeByMarkTime yields
                // null. A new PlayerModel is assigned rather than changing the old one, so
                // observers of markListLiveData are notified.
                val playerModel = viewModel.markListLiveData.value
                playerModel?.videoMarks?.removeByMarkTime(markTime)?.let {
                    viewModel.markListLiveData.value = PlayerModel(fsId, MarkManager(it))
                }
            }
            else -> {}
        }
    }
}
