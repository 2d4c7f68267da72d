/*
 * Chooses the safe box directory to show and publishes it to the view model as a
 * SafeBoxDirectoryList. The directory comes from the params map, then the activity intent, then a
 * fallback. Its path yields a loader ID and a content URI, which go into a Bundle with the column
 * projection. Refresh is switched on before and after the list state is replaced.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import android.os.Bundle
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.safebox.filelist.directory.SafeBoxDirectoryList
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract
import com.baidu.netdisk.sort.config.SortConfig
import com.baidu.netdisk.utils.PathUtils
import java.util.Locale

/**
 * 目录加载
 *
 */
class SafeBoxDirectoryLoader : FileListUseCase<FileListViewModel<CloudFile>>() {
    override fun execute(
        viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>
    ): Boolean {
        viewModel.refreshEnabled.value = true

        // The lookup order matters: "cloud_file" wins over "EXTRA_DIRECTORY", which wins over the
        // intent extra. Because the casts are safe, a value of the wrong type counts as absent and
        // the next source is tried.
        var file = params["cloud_file"] as? CloudFile
        if (file == null) {
            file = params["EXTRA_DIRECTORY"] as? CloudFile
        }
        if (file == null) {
            file = viewModel.activity
                .intent
                ?.getParcelableExtra<CloudFile>("dir_path_extra") as? CloudFile
        }
        if (file == null) {
            file = CloudFile(SecondPwdCheckHelper(viewModel.activity).getUserPassword())
        }
        // The ID comes from the lowercased path before any trailing connector is added. So "A/b"
        // and "a/B" share an ID, while "a/b" and "a/b/" do not.
        val loaderId = file.filePath.lowercase(Locale.getDefault()).hashCode()
        val filePath = file.filePath.let {
            if (it.endsWith(PathUtils.FileUtils2.PATH_CONNECTOR)) {
                it
            } else {
                it + PathUtils.FileUtils2.PATH_CONNECTOR
            }
        }

        // A missing bduss is passed as an empty string instead of null.
        val uri = SafeBoxContract.SafeBoxFiles.buildDirectoryFilesUri(
            filePath,
            AccountUtils.getInstance().bduss ?: ""
        )
        val sortConfig = SortConfig("sort_config_file_list")
        val bundle = Bundle().apply {
            putInt("com.baidu.netdisk.EXTRA_LOADER_ID", loaderId)
            putParcelable("com.baidu.netdisk.EXTRA_URI", uri)
            putStringArray("com.baidu.netdisk.EXTRA_PROJECTION", SafeBoxContract.FileColumns.columns)
        }
        viewModel.listState.value = SafeBoxDirectoryList(
            file,
            bundle,
            uri,
            0,
            sortConfig,
            null,
            null
        )

        // Refresh stays enabled for the new list state.
        viewModel.refreshEnabled.value = true
        return true
    }
}
