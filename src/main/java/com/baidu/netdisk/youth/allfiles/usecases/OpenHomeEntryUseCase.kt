/*
 * Starts the home entry activity for a result with request code 11. It tells that activity where
 * to create a folder and where the request came from.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.content.Intent
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class OpenHomeEntryUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
    override fun execute(
        viewModel: FileListViewModel<CloudFile>,
        params: Map<String, Any>
    ): Boolean {
        val createIntent = Intent(
            viewModel.activity,
            ConstantApiFacade.getHomeEntryActivity()
        )
        val targetRoot = viewModel.currentListDirectory.value
        // A folder path is sent only when a list is shown and it is not the root. The extra holds
        // the list's parentDir(), so at the root no create_folder_path is sent.
        if (targetRoot != null && !targetRoot.isRootDir()) {
            createIntent.putExtra(
                "create_folder_path",
                targetRoot.parentDir()
            )
        }
        // The source value is 2 when the current list came from search. It is 0 otherwise,
        // including when no list is shown.
        createIntent.putExtra(
            ConstantApiFacade.getHomeEntryFragment2SourceFrom(),
            if (targetRoot?.isFromSearch == true)
                2
            else
                0
        )
        viewModel.activity.startActivityForResult(
            createIntent,
            11
        )
        return true
    }
}
