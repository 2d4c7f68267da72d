/*
 * Loads the list for the directory in the view model's listState and keeps the view model updated
 * as that data changes. execute sets isDataLoading, detaches the observer from the previous query,
 * asks CloudFileListRepository for a cursor LiveData sorted by the state's sortConfig, and
 * observes it with the fragment as lifecycle owner. Each emitted cursor goes to listDataCursor,
 * clears isDataLoading and may restore a saved scroll window. Shared-to-me directories outside
 * enterprise space get a listener that sets focusedPosition to -1 once thumbnail URLs are ready.
 */
package com.baidu.netdisk.filelist.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.NetdiskLog
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.db.cursor.IThumbUrlGetable
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.filelist.base.EMPTY_WINDOW
import com.baidu.netdisk.filelist.repository.CloudFileListRepository
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.sort.converter.FileListSortConverter

/**
 * 加载当前目录用例 - 根据当前状态加载目录列表
 */
class LoadCurrentDirectoryUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    val repository = CloudFileListRepository()
    /**
     * Kept between calls so the next execute can remove its observers first; otherwise the
     * observer for an earlier directory would stay attached to the fragment.
     */
    private var cursorData: LiveData<ObjectCursor<CloudFile>?>? = null
    private var thumbUrlListener: IThumbUrlGetable? = null

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        // Without a list state nothing is loaded, and isDataLoading is left untouched.
        val state = viewModel.listState.value ?: return false

        // 设置加载状态
        viewModel.isDataLoading.value = true

        // 清理旧的监听者
        cursorData?.removeObservers(viewModel.fragment)

        // 设置共享文件缩略图监听器
        val currentFile = viewModel.listState.value?.model
        if (currentFile?.isSharedToMeRootAndSubDirectory() == true
            && !EnterpriseSpaceUtils.isEnterpriseSpace()
        ) {
            // Created once per use case and never cleared, so after a shared directory it is also
            // passed to the repository for later directories.
            if (thumbUrlListener == null) {
                thumbUrlListener = ThumbUrlFinishListener(viewModel)
            }
        }

        NetdiskLog.log("filelist", viewModel.traceId, "LoadCurrentDirectory: Loading dir: ${state.model.fileName}")

        // 获取排序转换器
        val sortConverter = FileListSortConverter(state.sortConfig)

        // 加载数据
        val newCursorData = repository.observeList(
            viewModel.fragment,
            state,
            thumbUrlListener,
            sortConverter
        )

        // 设置观察者
        newCursorData.observe(viewModel.fragment, CursorObserver(viewModel, state))

        // 保存当前数据引用
        cursorData = newCursorData

        return true
    }

    private class CursorObserver(
        private val viewModel: FileListViewModel<CloudFile>,
        private val state: FileListState<CloudFile>
    ) : Observer<ObjectCursor<CloudFile>?> {
        override fun onChanged(cursor: ObjectCursor<CloudFile>?) {
            viewModel.listDataCursor.setValue(cursor)
            viewModel.isDataLoading.setValue(false)

            // 处理位置恢复
            if (state.window != EMPTY_WINDOW
                && state.window != viewModel.scrollPosition.value
            ) {
                viewModel.scrollPosition.setValue(state.window)
                // Cleared after one restore so that later emissions for the same state do not jump
                // the list back.
                state.window = EMPTY_WINDOW
            }
        }
    }

    private class ThumbUrlFinishListener(
        private val viewModel: FileListViewModel<CloudFile>
    ) : IThumbUrlGetable {
        override fun onFinish() {
            // -1 is sent to focusedPosition when thumbnail URLs are ready: the whole list is redrawn.
            viewModel.focusedPosition.setValue(-1)
        }
    }
}
