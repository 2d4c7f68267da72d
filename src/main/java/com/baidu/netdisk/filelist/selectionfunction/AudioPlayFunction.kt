/*
 * Supplies the audio-play entry for the multi-select menu. It is one SelectionItem keyed "play",
 * with two icons and a label, built at construction and returned unchanged by every getOption
 * call.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R

/**
 * 音频播放
 */
class AudioPlayFunction(activity: Activity, private val category: Int) : SelectionFunction<CloudFile>(activity) {
    /**
     * getActionKey is called while this field initialises, so it must return a constant that needs
     * no other constructor state.
     */
    private val menuItem = SelectionItem(
        getActionKey(),
        R.drawable.edit_tools_audio_play,
        R.drawable.bg_dn_ic_option_play,
        R.string.quick_action_audio_play
    )

    override fun getOption(): SelectionItem {
        return menuItem
    }

    override fun getActionKey(): String {
        return "play"
    }

    override fun onSelected(selectedFiles: List<CloudFile>, currentDir: CloudFile) {

    }
}
