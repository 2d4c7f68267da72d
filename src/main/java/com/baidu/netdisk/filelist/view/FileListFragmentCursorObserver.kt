package com.baidu.netdisk.filelist.view

import androidx.lifecycle.Observer
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.KernelLog

/**
 * 文件列表 Cursor 观察者
 *
 * 功能：ObjectCursor 数据变化 → 触发 Fragment 更新
 */
internal class FileListFragmentCursorObserver<MODEL> internal constructor(
    private val fileListViewModel: FileListViewModel<MODEL>,
    private val fragment: FileListFragment<MODEL, *>
) : Observer<ObjectCursor<MODEL>?> {

    /**
     * Cursor 变化时触发
     *
     * 执行顺序：
     * 1. fileListPreloadListener.reset() - 重置预加载监听器
     * 2. onListDataChanged() - 处理列表数据变化
     * 3. onCursorApplied() - 通知 ViewModel
     * 4. 输出日志
     */
    override fun onChanged(value: ObjectCursor<MODEL>?) {
        // A null cursor is passed on unchanged; the steps below run for null too.
        applyCursor(value)
    }

    /**
     * 应用 Cursor 数据
     */
    fun applyCursor(value: ObjectCursor<MODEL>?) {
        // 重置预加载监听器
        fragment.fileListPreloadListener.reset()

        // 触发 Fragment 更新流程
        fragment.onListDataChanged(value, fileListViewModel)

        // Runs after onListDataChanged, so the view model is notified only once the fragment has
        // taken the cursor.
        fileListViewModel.dispatchListDataChanged()

        // Reads the stored cursor from the view model, not the argument, so the logged count can
        // be null when that value is null.
        KernelLog.d(
            "diff_checker", "列表数据变化(" + fileListViewModel.listState
                .getValue()?.pathText.toString() + ") cursor_count -> " + fileListViewModel
                .listDataCursor.getValue()?.getCount()
        )
    }
}
