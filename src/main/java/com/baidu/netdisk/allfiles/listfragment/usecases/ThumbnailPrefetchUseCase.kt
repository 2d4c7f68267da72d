/*
 * Warms the image cache for property-album folders near the top of the current listing. On a new
 * cursor for a folder not yet handled, it checks at most the first 8 rows. For each property-album
 * directory it asks ImageLoader to preload grid thumbnails for up to 40 images and counts it in
 * statistics. prefetchedPaths remembers the listed folder and each prefetched album, so each one
 * is processed once per instance.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.PreloadTarget
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

class ThumbnailPrefetchUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    private val maxPrefetchCount = 8
    private val prefetchedPaths = HashSet<String>()

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
        val cursor = viewModel.listDataCursor.value ?: return false
        val parentDir = viewModel.fileListState.value?.getCurrentFile() ?: return false
        val parentPath = parentDir.path ?: return false
        // An unchanged cursor or an already handled folder returns true without doing work.
        if (cursor == viewModel.previousCursor || prefetchedPaths.contains(parentPath)) {
            return true
        }
        val count = cursor.count
        if (count <= 0) {
            return true
        }
        // The smaller of the cap and the row count: 3 rows gives 3, while 20 rows gives 8.
        val prefetchCount = if (maxPrefetchCount > count) count else maxPrefetchCount

        for (i in 0 until prefetchCount) {
            // A row that cannot be reached or converted is skipped rather than stopping the loop.
            val cloudFile = try {
                if (cursor.moveToPosition(i)) cursor.createObject() else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (cloudFile != null && cloudFile.isDirectory
                    && CloudFileContract.CloudFileSelection.isPropertyAlbumDirectory(cloudFile.directoryType)) {
                val serverPath = cloudFile.filePath
                val uri = CloudImageContract.CloudImages.buildDirectoryUri(serverPath, AccountUtils.getInstance().bduss)
                val projection = arrayOf("server_path", "server_path")
                // Type 2 albums list dated images first, oldest first; other albums list newest
                // first. Both orderings stop at 40 rows.
                val orderBy =
                        if (cloudFile.directoryType == 2) "(case when date_taken!=0 then 0 else 1 end),date_taken ASC LIMIT 40"
                        else "date_taken DESC  LIMIT 40"
                val preloadTarget = PreloadTarget(uri, orderBy, projection, null, null, false)
                ImageLoader.getInstance().load(viewModel.fragment, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, preloadTarget)
                // Storing the album's own path means that opening the album later finds it in the
                // set and skips prefetching.
                prefetchedPaths.add(cloudFile.path)
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .updateCount("cached_property_album_count", true)
            }
        }

        // The folder is recorded even when it held no album, so revisiting it does nothing.
        prefetchedPaths.add(parentPath)
        return true
    }
}
