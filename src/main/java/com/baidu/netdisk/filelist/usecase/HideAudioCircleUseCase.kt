/*
 * Hides the audio playback circle view through AudioApiCaller and always returns true; neither the
 * view model nor the params are read.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.component.filesystem.caller.AudioApiCaller
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 音频播放闭环UI隐藏 UseCase
 */
class HideAudioCircleUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        AudioApiCaller.setAudioCircleViewManagerAudioCircleVisible(false)
        return true
    }
}
