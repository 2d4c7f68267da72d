/*
 * Asks the audio component to show its floating circle view, ignoring the view model and params,
 * and always reports success.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.component.filesystem.caller.AudioApiCaller
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 显示音频悬浮圆形视图
 */
class AudioCircleUsecase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(
        viewModel: FileListViewModel<Any>,
        params: Map<String, Any>
    ): Boolean {
        AudioApiCaller.showAudioCircleViewManagerAudio()
        return true
    }

}
