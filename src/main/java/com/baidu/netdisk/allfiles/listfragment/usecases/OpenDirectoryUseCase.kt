/*
 * Prepares the list state for entering a directory. It picks the target CloudFile, links it to the
 * directory currently shown, builds a content Uri and a loader Bundle for it, and publishes a new
 * ListFragmentHost to listState. refreshEnabled is raised at the start and lowered once the new
 * state is set. createRootFile, buildUri and buildBundle are open, so subclasses can change the
 * root, the query Uri or the loader arguments.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.allfiles.listfragment.adapter.ListFragmentHost
import com.baidu.netdisk.allfiles.listfragment.adapter.ListSortHelper
import com.baidu.netdisk.allfiles.listfragment.adapter.SelectionFilter
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.filelist.base.FileListSectionProvider
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.sort.config.SortConfig
import com.baidu.netdisk.utils.path.FileUtils
import java.util.Locale

/**
 * 打开目录 UseCase。根据传入的 CloudFile（缺省为根目录）生成加载所需的 Uri、参数和列表状态
 */
internal open class OpenDirectoryUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
        viewModel.refreshEnabled.value = true
        // A missing argument, a non-CloudFile argument or one with an empty path falls back to a
        // freshly created root file.
        val cloudFile = params["cloud_file"] as? CloudFile
        val rootFile = createRootFile()
        val targetDir = if (cloudFile == null || TextUtils.isEmpty(cloudFile.path)) {
            rootFile
        } else {
            cloudFile
        }

        val currentState = viewModel.listState.value
        val parentDir = currentState?.model
        // The previous state's model becomes the parent, and the passed CloudFile is changed in
        // place. An ownerUK of 0 is treated as unset and inherited from the parent, along with the
        // shared-subdirectory and image-ready flags.
        if (parentDir != null) {
            targetDir.parent = parentDir
            if (targetDir.ownerUK == 0L) {
                targetDir.ownerUK = parentDir.ownerUK
            }
            if (parentDir.isMySharedDirectory) {
                targetDir.isMySharedSubDirectory = true
            }
            if (parentDir.isImageReady) {
                targetDir.isImageReady = true
            }
        }

        if (targetDir.isMySharedDirectory) {
            viewModel.statisticInventory.countMySharedDirectoryVisit()
        }

        val config = SortConfig("sort_config_file_list")
        // Sort type 2 is the only case that installs a ListSortHelper as section provider; for any
        // other type the provider is null.
        val smartSort = config.getSortType() == 2
        // Lowercasing makes the loader id ignore case, so "/Docs" and "/docs" hash to the same id.
        val loaderId = targetDir.filePath.lowercase(Locale.getDefault()).hashCode()

        // Because the category is 0, the category branch of buildUri is never taken from here. A
        // null bduss becomes an empty string.
        val uri = buildUri(targetDir, 0, AccountUtils.getInstance().bduss ?: "")
        val loaderArgs = buildBundle(targetDir, uri, loaderId)
        val nextState = ListFragmentHost(
            model = targetDir,
            loaderArgs = loaderArgs,
            fetchUri = uri,
            loadDirection = 0,
            sortConfig = config,
            selectFilter = SelectionFilter(),
            sectionProvider = (if (smartSort) ListSortHelper() else null) as? FileListSectionProvider
        )
        viewModel.listState.value = nextState
        viewModel.refreshEnabled.value = false
        return true
    }

    open fun createRootFile(): CloudFile = CloudFile("/")

    open fun buildUri(targetDir: CloudFile, category: Int, bduss: String): Uri {
        // Branches are checked in order, so a directory that matches several share flags gets the
        // Uri of the first match.
        return when {
            category > 0 -> CloudFileContract.Files.buildCategoryFilesUri(category, bduss)
            targetDir.isSharedToMeRootListDirectory -> ShareDirectoryContract.Directories.buildSharedToMeRootDirectoryListUri(bduss)
            targetDir.isMySharedRootListDirectory -> ShareDirectoryContract.Directories.buildMySharedRootDirectoryListUri(bduss)
            targetDir.isSharedToMeRootAndSubDirectory -> ShareDirectoryContract.Directories.buildServerPathUri(targetDir.filePath, bduss)
            else -> {
                val filePath = targetDir.filePath
                // Ordinary directories always end with the connector: a path without it gets
                // PATH_CONNECTOR appended, and a path that already ends with it is kept as is.
                val uploadPath = if (filePath.endsWith(FileUtils.PATH_CONNECTOR)) {
                    filePath
                } else {
                    "$filePath${FileUtils.PATH_CONNECTOR}"
                }
                CloudFileContract.Files.buildChildFilesUri(uploadPath, bduss)
            }
        }
    }

    /**
     * Every bundle carries the loader id and the Uri. Only the two share root lists also get the
     * shared projection and an owner_uk filter bound to the current account's uk.
     */
    open fun buildBundle(targetDir: CloudFile, uri: Uri, loaderId: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt("com.baidu.netdisk.EXTRA_LOADER_ID", loaderId)
        bundle.putParcelable("com.baidu.netdisk.EXTRA_URI", uri)
        when {
            targetDir.isSharedToMeRootListDirectory -> {
                bundle.putStringArray("com.baidu.netdisk.EXTRA_PROJECTION", RootListProjection.getRootListProjection())
                // Shared-to-me roots keep rows whose owner is not the current user.
                val selection = "owner_uk<>? COLLATE NOCASE"
                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", selection)
                bundle.putStringArray(
                    "com.baidu.netdisk.EXTRA_SELECTION_ARGS",
                    arrayOf("${AccountUtils.getInstance().uk}")
                )
            }
            targetDir.isMySharedRootListDirectory -> {
                bundle.putStringArray("com.baidu.netdisk.EXTRA_PROJECTION", RootListProjection.getRootListProjection())
                // My-shared roots keep only rows owned by the current user.
                val selection = "owner_uk=? COLLATE NOCASE"
                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", selection)
                bundle.putStringArray(
                    "com.baidu.netdisk.EXTRA_SELECTION_ARGS",
                    arrayOf("${AccountUtils.getInstance().uk}")
                )
            }
        }
        return bundle
    }
}
