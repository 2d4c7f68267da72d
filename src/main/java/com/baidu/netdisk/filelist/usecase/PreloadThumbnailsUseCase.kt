/*
 * Queues grid-size thumbnail preloads for the list positions given in params under
 * preload_items_next. Each position is read from the view model's cursorLiveData as a CloudFile
 * and kept only if it is a non-directory of category 3 with a non-empty path. The collected
 * requests go to ImageLoader in one batch, and preloadController is started afterwards.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.KernelLog

/**
 * 缩略图预加载 UseCase
 */
class PreloadThumbnailsUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        @Suppress("UNCHECKED_CAST")
        val preloadItemsNext = params["preload_items_next"]
                // A missing key, a value of another type, or an empty list returns false without
                // preloading anything.
                as? List<Int> ?: return false

        if (preloadItemsNext.isEmpty()) {
            return false
        }

        try {
            val loadRequests = mutableListOf<ImageLoadRequest>()
            preloadItemsNext.forEach { position ->
                val request = loadPreloadItem(viewModel, position)
                if (request != null && !request.mPath.isNullOrEmpty()) {
                    loadRequests.add(request)
                    KernelLog.d("BaseNetdiskFragment", "add preload : ${request.mPath}")
                }
            }

            ImageLoader.getInstance().preloadImages(
                viewModel.fragment,
                loadRequests,
                ThumbnailSizeType.GRID_THUMBNAIL_SIZE
            )

            viewModel.preloadController.start()

            return true
        } catch (_: Exception) {
            return false
        }
    }

    private fun loadPreloadItem(viewModel: FileListViewModel<CloudFile>, position: Int): ImageLoadRequest? {
        val cursor = viewModel.cursorLiveData.value ?: return null

        // A position the cursor cannot move to gives null, and the item is skipped without failing
        // the batch.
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

        if (file.isDir == 0 && file.category == 3) {
            return ImageLoadRequest(file.path, file.md5)
        }

        return null
    }
}
