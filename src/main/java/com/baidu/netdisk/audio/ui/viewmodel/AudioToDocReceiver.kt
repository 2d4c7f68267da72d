/*
 * Receives the callbacks of one audio-to-document request on the main looper and writes the
 * outcome into AudioToDocViewModel. Every callback first drops out when the view model's current
 * source fsId is null or differs from the fsid the request was made for. On success it reloads
 * lyrics from disk and posts success or failure. On failure it records errno and the network flag.
 * Progress reports post a fraction and schedule another request.
 */
package com.baidu.netdisk.audio.ui.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

internal class AudioToDocReceiver(viewModel: AudioToDocViewModel, private val fsid: String) : BaseResultReceiver<AudioToDocViewModel>(viewModel, Handler(Looper.getMainLooper()), null){
    override fun onSuccess(viewModel: AudioToDocViewModel, data: Bundle?) {
        super.onSuccess(viewModel, data)
        if ((viewModel.source?.fsId ?: return) != fsid) {
            return
        }
        // The lrc file produced by the request is read from disk here; a non-zero result means it
        // is missing or could not be parsed.
        val errno = viewModel.loadLyrics()
        if (errno == AudioToDocConstants.SUCCESS) {
            viewModel.state.postValue(AudioToDocConstants.STATE_SUCCESS)
        } else {
            viewModel.errno = errno
            viewModel.networkError = false
            viewModel.state.postValue(AudioToDocConstants.STATE_FAILED)
        }
    }

    override fun onFailed(viewModel: AudioToDocViewModel, type: ErrorType, errorNo: Int, data: Bundle): Boolean {
        if ((viewModel.source?.fsId ?: return true) != fsid) {
            return true
        }
        // An errorNo of 0 would read as SUCCESS, so it is mapped to ERROR_UNKNOWN.
        viewModel.errno = if (errorNo == 0) AudioToDocConstants.ERROR_UNKNOWN else errorNo
        viewModel.networkError = data.getBoolean("com.torsavio.ERROR_NETWORK", false)
        viewModel.state.postValue(AudioToDocConstants.STATE_FAILED)
        return true
    }

    override fun onOperating(viewModel: AudioToDocViewModel, data: Bundle?) {
        super.onOperating(viewModel, data)
        if ((viewModel.source?.fsId ?: return) != fsid) {
            return
        }
        val result = if (data == null) 0f else data.getFloat("com.torsavio.RESULT", 0f)
        viewModel.progress.postValue(result)
        // Each progress report schedules a new requestDoc two seconds later, so the view model
        // keeps polling while the task reports progress.
        viewModel.scheduleDelayedRefresh()
    }
}
