/*
 * Menu action that opens the audio transcript for a selected cloud file through the media player
 * path, then sends a click statistic. It needs a view model whose list state holds a value.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.filelist.usecase.ViewItemUseCase
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONObject

@Tag("ReaderAudioDocSelectionFunction")
class ReaderAudioDocSelectionFunction(
    activity: Activity
): BaseSelectionFunction<CloudFile>(activity) {

    override val actionKey: String = "reader_audio_doc"

    override val option: SelectionMenuInfo = SelectionMenuInfo(
        key = actionKey,
        icon = R.drawable.ic_option_reader_audio_doc,
        darkIcon = R.drawable.bg_dn_ic_option_reader_audio_doc,
        stringResId = R.string.quick_action_reader_audio_doc,
        hasFrame = true,
        frameResId = R.drawable.ic_audio_to_doc_subscript
    )

    override fun execute(
        selectedFiles: List<CloudFile>,
        currentDir: CloudFile
    ) {
        "查看音频文稿 click".d()
        // If there is no view model or no list state, the method returns without playing anything
        // and without sending any statistic.
        val viewModel = this.viewModel ?: return
        val listState = this.viewModel?.listState?.value ?: return
        // Only the first selected file is used. first() throws on an empty list, so at least one
        // file must be passed.
        val file = selectedFiles.first()
        val path = file.path
        val fileName = file.fileName
        val locationPath = CloudFileHelper.getFilePreferPath(path, fileName)
        // The flag is written before playMedia runs.
        AppConfig2.getInstance().putBoolean("config_open_audio_player_arouter", true)
        ViewItemUseCase().playMedia(listState, 1, file, path, locationPath, viewModel)

        // The statistics payload carries the file name under the key "ManuName".
        val jsonObject = JSONObject().apply {
            put("ManuName", fileName)
        }
        // This is reached only after playback was started, so a statistic is never sent when a
        // guard returned early.
        UBCStatistics.onEventStatistics(
            "4697", //事件ID
            "audio", //事件type
            "clk", //事件action
            "audio_manu_page", //事件模块
            "BotEntranceClk", //事件页面名称
            "",
            jsonObject
        )
    }
}
