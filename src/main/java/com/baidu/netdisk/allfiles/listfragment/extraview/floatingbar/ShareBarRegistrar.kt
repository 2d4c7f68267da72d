/*
 * Use case that creates a ShareBar and stores it under its own type in floatingBars, creating an
 * empty LinkedHashMap first if none exists. A later run replaces the earlier bar under the same
 * key, and it always returns true.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class ShareBarRegistrar : FileListUseCase<FileListViewModel<CloudFile>>() {
    override fun execute(
        viewModel: FileListViewModel<CloudFile>,
        params: Map<String, Any?>
    ): Boolean {
        if (viewModel.floatingBars().value == null) {
            viewModel.floatingBars().value = LinkedHashMap()
        }
        val shareBar = ShareBar(viewModel)
        // These casts are unchecked, letting a CloudFile bar sit in a map typed for
        // FloatingBar<Any> without any runtime check of the generic type.
        val floatingBars =
            viewModel.floatingBars().value as LinkedHashMap<String, FloatingBar<Any>>?
        floatingBars?.put(shareBar.type, shareBar as FloatingBar<Any>)
        return true
    }
}
