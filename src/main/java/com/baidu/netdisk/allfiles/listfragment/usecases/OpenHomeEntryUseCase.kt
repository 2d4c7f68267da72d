/*
 * Launches the home-entry activity for a result. When the current directory is not the root, it is
 * passed as the folder-creation target, and a source code marks whether the list is in select
 * mode.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.content.Intent
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 打开主页入口 UseCase
 */
internal class OpenHomeEntryUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
        val intent = Intent(viewModel.activity, ConstantApiFacade.getHomeEntryActivity())
        val listState = viewModel.listState.value
        if (listState != null) {
            if (!listState.isRootDir) {
                intent.putExtra("create_folder_path", listState.model)
            }
        }
        intent.putExtra(
            ConstantApiFacade.getHomeEntryFragment2SourceFrom(),
            if (listState != null && listState.isSelectMode) {
                2
            } else {
                0
            }
        )
        // The result comes back to the activity's onActivityResult with request code 11.
        viewModel.activity.startActivityForResult(intent, 11)
        return true
    }
}
