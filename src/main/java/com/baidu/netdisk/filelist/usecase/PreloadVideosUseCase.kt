/*
 * Starts video preloads for the positions given in params under preload_items_current, but only
 * when the account's video high-speed channel privilege is true. Each position is read from
 * cursorLiveData as a CloudFile and kept if it is a non-directory of category 1 with a non-empty
 * path. The resulting PreloadFileInfo list goes to a new VideoPreLoadHelper, together with a
 * video-record URI built from the account's bduss and that record's projection and position
 * column.
 */
package com.baidu.netdisk.filelist.usecase

import android.net.Uri
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.VideoRecordCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.preload.PreloadFileInfo
import com.baidu.netdisk.preload.video.VideoPreLoadHelper
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * 视频预加载 UseCase
 *
 * 功能：
 * - 检查 VIP 高速通道权限
 * - 解析 preload_items_current 位置列表
 * - 从 ObjectCursor 加载 CloudFile 对象
 * - 过滤非目录的视频文件，且 path 非空
 * - 创建 VideoPreLoadHelper 并添加任务
 */
class PreloadVideosUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        // 检查 VIP 高速通道权限
        if (AccountContext.privilegeVideoHighSpeedChannelEnabled() != true) {
            return false
        }

        @Suppress("UNCHECKED_CAST")
        val preloadItemsCurrent = params["preload_items_current"]
                // A missing or mistyped value returns false; an empty list still reaches addTasks
                // with no files and returns true.
                as? List<Int> ?: return false

        // 加载文件列表
        val videoFileList = preloadItemsCurrent.map { position ->
            loadVideoPreloadItem(viewModel, position)
        }.filterNotNull().filter {
            !it.mPath.isNullOrEmpty()
        }

        // 添加视频预加载任务
        VideoPreLoadHelper().addTasks(
            viewModel.activity,
            videoFileList,
            Uri.parse(VideoRecordCaller.getVideoRecorderUriByMd5(AccountUtils.getInstance().bduss)),
            VideoRecordCaller.getVideoRecorderProjection(),
            VideoRecordCaller.getVideoPositionColumnIndex()
        )

        return true
    }

    private fun loadVideoPreloadItem(viewModel: FileListViewModel<CloudFile>, position: Int): PreloadFileInfo? {
        val cursor = viewModel.cursorLiveData.value ?: return null

        // A position the cursor cannot move to gives null, and filterNotNull then drops it.
        if (!cursor.moveToPosition(position)) {
            return null
        }

        var cloudFile: CloudFile? = null
        if (viewModel.cursorLiveData.value is ObjectCursor<*>) {
            val obj = cursor.createObject()
            if (obj is CloudFile) {
                cloudFile = obj
            }
        }

        val file = cloudFile ?: return null

        if (file.isDir == 0 && file.category == 1) {
            return PreloadFileInfo(file.path, file.md5)
        }

        return null
    }
}
