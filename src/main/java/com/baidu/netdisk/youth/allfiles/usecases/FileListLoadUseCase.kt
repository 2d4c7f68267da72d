/*
 * Builds the description of a cloud directory listing and publishes it to the view model. execute
 * takes the target directory from params, or the root from createRootFile if there is none. It
 * copies owner and sharing flags from the current list's parent, then derives a loader id, a
 * content Uri through buildFileUri and a loader Bundle through buildLoaderBundle. All of these are
 * stored in a new CloudFileList. The three builder methods are open and can be overridden to
 * change the root, the Uri or the query.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.base.FileListSectionProvider
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.sort.config.SortConfig
import com.baidu.netdisk.utils.path.FileUtils
import com.baidu.netdisk.youth.allfiles.filter.CloudFileList
import com.baidu.netdisk.youth.allfiles.filter.FileCategoryLabel
import com.baidu.netdisk.youth.allfiles.filter.FileTagFilter
import java.util.Locale

open class FileListLoadUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(
        viewModel: FileListViewModel<CloudFile>,
        params: Map<String, Any>
    ): Boolean {
        viewModel.loading().value = true
        val targetDir = params["cloud_file"] as? CloudFile
        val rootDir = createRootFile()
        // A null target, or one with an empty path (for example when params has no cloud_file),
        // falls back to the root "/".
        val newTargetDir = if (targetDir == null || TextUtils.isEmpty(targetDir.path)) {
            rootDir
        } else {
            targetDir
        }
        newTargetDir.let { dir ->
            viewModel.currentListDirectory.value?.parentDir()?.let { listParent ->
                dir.parent = listParent
                if (dir.ownerUK == 0L) {
                    dir.ownerUK = listParent.ownerUK
                }
                if (listParent.isMySharedDirectory) {
                    dir.isMySharedSubDirectory = true
                }
                if (listParent.isImageReady) {
                    dir.isImageReady = true
                }
            }
        }
        if (newTargetDir.isMySharedDirectory) {//点击了具体的共享目录
            viewModel.sharedDirectoryHelper().reset()
        }
        // Sort type 2 gets a FileCategoryLabel section provider. Any other sort type lists without
        // sections.
        val sortConfig = SortConfig("sort_config_file_list")
        val sectionProvider =
            if (sortConfig.getSortType() == 2) {
                FileCategoryLabel()
            } else {
                null
            }

        // A missing bduss becomes an empty string rather than null.
        val bduss = AccountUtils.getInstance().bduss ?: ""
        // The loader id is the hash of the lower-cased path, so "/Photos" and "/photos" get the
        // same id.
        val cursorLoaderId = newTargetDir.filePath
            .lowercase(Locale.getDefault())
            .hashCode()
        // Category 0 is passed, so buildFileUri never takes its category branch from this call.
        val fileUri = buildFileUri(newTargetDir, 0, bduss)
        val loaderBundle = buildLoaderBundle(
            newTargetDir,
            fileUri,
            cursorLoaderId
        )

        // Replaces the current list description. The cast yields null when no section provider was
        // chosen.
        viewModel.currentListDirectory.value = CloudFileList(
            currentDir = newTargetDir,
            loadParams = loaderBundle,
            uri = fileUri,
            mode = 0,
            sortConfig = sortConfig,
            listFilter = FileTagFilter(),
            sectionProvider = sectionProvider as? FileListSectionProvider<CloudFile, Any>
        )
        // Loading is reset to false only after the new list has been published.
        viewModel.loading().value = false
        return true
    }

    open fun createRootFile(): CloudFile {
        return CloudFile("/")
    }

    /**
     * Branches are tested in order. A positive category wins, then the shared-to-me root list,
     * then the my-shared root list, then a shared-to-me root or subdirectory. Last comes a plain
     * directory, whose path gets FileUtils.PATH_CONNECTOR appended unless it already ends with it;
     * for example "/docs" becomes "/docs" followed by the connector.
     */
    open fun buildFileUri(targetDir: CloudFile, category: Int, bduss: String): Uri {
        return if (category > 0) {
            CloudFileContract.CloudFileUris.getCategoryUri(category, bduss)
        } else if (targetDir.isSharedToMeRootListDirectory) {
            ShareDirectoryContract.Directories.buildSharedToMeDirectoriesUri(bduss)
        } else if (targetDir.isMySharedRootListDirectory) {
            ShareDirectoryContract.Directories.buildOwnedDirectoriesUri(bduss)
        } else if (targetDir.isSharedToMeRootAndSubDirectory) {
            ShareDirectoryContract.Directories.buildServerPathUri(targetDir.filePath, bduss)
        } else {
            val path2 = targetDir.filePath
            CloudFileContract.CloudFileUris.getDirectoryFilesUri(
                if (!path2.endsWith(FileUtils.PATH_CONNECTOR)) path2 + FileUtils.PATH_CONNECTOR else path2,
                bduss
            )
        }
    }

    /**
     * Always carries the loader id and the Uri. Only the two shared root lists add the projection
     * from getProjection and a case-insensitive selection on owner_uk against the current
     * account's uk. That selection is not-equal for shared-to-me and equal for my shared.
     */
    open fun buildLoaderBundle(targetDir: CloudFile, uri: Uri, loaderId: Int): Bundle {
        val loaderBundle = Bundle()

        loaderBundle.putInt("com.baidu.netdisk.EXTRA_LOADER_ID", loaderId)
        loaderBundle.putParcelable("com.baidu.netdisk.EXTRA_URI", uri)

        if (targetDir.isSharedToMeRootListDirectory) {
            loaderBundle.putStringArray(
                "com.baidu.netdisk.EXTRA_PROJECTION",
                getProjection()
            )
            loaderBundle.putString(
                "com.baidu.netdisk.EXTRA_SELECTION",
                "owner_uk<>? COLLATE NOCASE"
            )
            loaderBundle.putStringArray(
                "com.baidu.netdisk.EXTRA_SELECTION_ARGS",
                arrayOf(AccountUtils.getInstance().uk.toString())
            )
        } else if (targetDir.isMySharedRootListDirectory) {
            loaderBundle.putStringArray(
                "com.baidu.netdisk.EXTRA_PROJECTION",
                getProjection()
            )
            loaderBundle.putString(
                "com.baidu.netdisk.EXTRA_SELECTION",
                "owner_uk=? COLLATE NOCASE"
            )
            loaderBundle.putStringArray(
                "com.baidu.netdisk.EXTRA_SELECTION_ARGS",
                arrayOf(AccountUtils.getInstance().uk.toString())
            )
        }
        return loaderBundle
    }
}
