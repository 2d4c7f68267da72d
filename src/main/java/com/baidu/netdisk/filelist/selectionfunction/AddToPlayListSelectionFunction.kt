/*
 * Offers the add-to-play-list action for selected cloud files. It exposes a fixed menu item. When
 * run, it collects the IDs of playable files and starts the play-list activity for a result,
 * passing those IDs as a string list extra.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.filesystemcommon.R

/**
 * 添加到播放列表。
 */
class AddToPlayListSelectionFunction(
    activity: Activity
) : SelectionFunction<CloudFile>(activity) {

    /**
     * Built once per instance, so getOption always returns this same item.
     */
    private val menuInfo = SelectionItem(
        actionKey = getActionKey(),
        iconResId = R.drawable.audio_edit_icn_album,
        mineResId = R.drawable.bg_dn_ic_option_add_to_playlist,
        titleResId = R.string.quick_action_more_into_playlist
    )

    override fun getOption(): SelectionItem {
        return menuInfo
    }

    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        val intent = Intent(activity, ConstantApiFacade.getAddToPlayListActivity())
        intent.putStringArrayListExtra(ConstantApiFacade.getAddToPlayListActivity2ParamFileIds(), getAudioItemListId(selectedFiles))
        activity.startActivityForResult(intent, ConstantApiFacade.getAddToPlayListActivity2ResultCode())
    }

    /**
     * Keeps only files whose path FileType accepts as playable music and whose fileId is positive,
     * as decimal strings. For example, playable files with IDs 12 and 0 give ["12"]. An empty
     * selection yields an empty list, which execute still sends.
     */
    private fun getAudioItemListId(selectedFiles: List<CloudFile>): ArrayList<String> {
        val audioItemListId = ArrayList<String>()
        if (selectedFiles.isEmpty()) {
            return audioItemListId
        }
        for (cloudFile in selectedFiles) {
            if (FileType.isCanPlayMusic(cloudFile.filePath) && cloudFile.fileId > 0) {
                audioItemListId.add(cloudFile.fileId.toString())
            }
        }
        return audioItemListId
    }

    override fun getActionKey(): String {
        return SelectionFunctionKeys.ADD_TO_PLAY_LIST
    }


}
