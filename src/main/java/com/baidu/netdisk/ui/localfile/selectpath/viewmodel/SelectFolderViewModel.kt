/*
 * Reuses the file-selection view model but changes how a directory's listing is requested for
 * folder picking.
 */
package com.baidu.netdisk.ui.localfile.selectpath.viewmodel

import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkChecker
import com.baidu.netdisk.ui.localfile.selectfile.viewmodel.SelectFileViewModel
import com.baidu.netdisk.ui.widget.staterecyclerview.StateRecycleView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("SelectFolderViewModel")
class SelectFolderViewModel : SelectFileViewModel() {

    override fun loadFiles() {
        val networkChecker = NetworkChecker(BaseApplication.mContext)
        // When checkNetworkAndShowTips returns false, no request is made and viewState keeps its
        // previous value.
        if (networkChecker.checkNetworkAndShowTips()) {
            viewState.value = StateRecycleView.State.INIT_LOADING
            folderType.value.toString().d()
            // The listing arrives later through resultReceiver rather than as a return value. An
            // unset current directory falls back to the root "/", and an unset folderType falls
            // back to 0.
            CloudFileServiceHelper.getDirectoryListFull(BaseApplication.mContext,
                    resultReceiver,
                    spaceType.value,
                    enterpriseCid.value,
                    true,
                    curDir().value?.run { path } ?: "/",
                    "name",
                    false,
                    folderType.value ?: 0)
        }
    }
}
