/*
 * Decides whether the audio-to-document entry shows: exactly one selected music file, the feature
 * enabled, outside enterprise space and not a workspace file. Each positive decision also emits a
 * display statistic.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.AudioPlayApiCaller
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2
import com.baidu.netdisk.ubc.UBCStatistics

class AudioToDocCondition : SelectionFunction2<CloudFile>() {
    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        // The && chain short-circuits, so the size check guards first() against an empty list, and
        // later lookups run only when earlier checks pass.
        val show = selectedFiles.size == 1
                && FileType.isMusic(selectedFiles.first().fileName)
                && AudioPlayApiCaller.isAudioToDocEnable()
                && !EnterpriseSpaceUtils.isEnterpriseSpace()
                && !WorkspaceCaller.isWorkspaceFile(selectedFiles.first().filePath)

        // 显示时打点
        if (show) {
            UBCStatistics.onEventStatistics(
                "4697",
                "audio",
                "display",
                "audio_manu_page",
                "BotEntranceDis",
                ""
            )
        }
        return show
    }

}
