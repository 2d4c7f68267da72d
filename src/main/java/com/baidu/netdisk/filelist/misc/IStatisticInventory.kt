package com.baidu.netdisk.filelist.misc

import android.content.Intent
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 点数上报接口
 */
interface IStatisticInventory<MODEL> {

    /**
     * 文件列表页创建
     */
    fun onPageCreated()

    /**
     * 文件列表页启动
     */
    fun onPageStarted()

    /**
     * 文件列表页恢复
     */
    fun onPageResumed()

    /**
     * 文件列表页停止
     */
    fun onPageStopped()

    /**
     * 文件列表开始刷新
     */
    fun onRefreshStarted()

    /**
     * 文件列表结束刷新
     */
    fun onRefreshFinished()

    /**
     * 文件加载更多开始
     */
    fun onLoadMoreStarted()

    /**
     * 文件加载更多结束
     */
    fun onLoadMoreFinished()

    /**
     * 数据加载完成
     */
    fun onDataLoaded(viewModel: FileListViewModel<MODEL>, position: Int, cursor: ObjectCursor<MODEL>?, isFromCache: Boolean)

    /**
     * 切换目录
     */
    fun onPathChanged(entrance: Int, path: String, fromFileNavigator: Boolean)

    /**
     * 目录为空
     */
    fun onEmptyShown()

    /**
     * 加载失败
     */
    fun onErrorShown()

    /**
     * 切换排序
     */
    fun onSortChanged()

    /**
     * 绑定ViewModel
     */
    fun onViewModelAttached(viewModel: FileListViewModel<MODEL>?)

    /**
     * 选中文件
     */
    fun onItemSelected(item: MODEL)

    /**
     * 取消选择文件
     */
    fun onItemDeselected(item: MODEL)

    /**
     * 拖动文件
     */
    fun onItemDragged(item: MODEL)

    /**
     * 选择模式变更
     */
    fun onSelectModeChanged(selectMode: Boolean)

    /**
     * Item 点击事件
     */
    fun onItemClicked(item: MODEL, isSelected: Boolean, selectable: Boolean, isDirectory: Boolean)

    /**
     * 长按事件
     */
    fun onItemLongClicked(selectMode: Boolean, position: Int, item: MODEL)

    /**
     * 重命名文件
     */
    fun onItemRenamed(item: MODEL, newName: String?)

    /**
     * 打开文件
     */
    fun onItemOpened(selectMode: Boolean, isDirectory: Boolean, position: Int, parent: String?, open: Boolean, item: MODEL)

    /**
     * 选择状态变更
     */
    fun onSelectionChanged(selectMode: Boolean, selectAll: Boolean, enableEdit: Boolean, selCount: Int)

    /**
     * Intent
     */
    fun onIntentReceived(intent: Intent?)

    /**
     * The list's view was created, an item was checked, the list (not the empty or loading view)
     * was shown: reported by inventories that count them.
     */
    fun onViewCreated() {}

    fun onItemChecked() {}

    fun onShowList() {}

    /**
     * 没有任何实现
     */
    class NoOpStatisticInventory<M> : IStatisticInventory<M> {
        // Every callback is deliberately empty, so callers can fire any statistics hook without a
        // null check when no reporting is needed. M is passed through as the interface's MODEL
        // type.
        override fun onPageCreated() {

        }

        override fun onPageStarted() {

        }

        override fun onPageResumed() {

        }

        override fun onPageStopped() {

        }

        override fun onRefreshStarted() {

        }

        override fun onRefreshFinished() {

        }

        override fun onLoadMoreStarted() {

        }

        override fun onLoadMoreFinished() {

        }

        // The cursor may be null, and isFromCache is ignored. Nothing is read from the view model
        // here.
        override fun onDataLoaded(viewModel: FileListViewModel<M>, position: Int, cursor: ObjectCursor<M>?,
                                  isFromCache: Boolean) {

        }

        override fun onPathChanged(entrance: Int, path: String, fromFileNavigator: Boolean) {

        }

        override fun onEmptyShown() {

        }

        override fun onErrorShown() {

        }

        override fun onSortChanged() {

        }

        override fun onViewModelAttached(viewModel: FileListViewModel<M>?) {

        }

        override fun onItemSelected(item: M) {

        }

        override fun onItemDeselected(item: M) {

        }

        override fun onItemDragged(item: M) {

        }

        override fun onSelectModeChanged(selectMode: Boolean) {

        }

        override fun onItemClicked(item: M, isSelected: Boolean, selectable: Boolean, isDirectory: Boolean) {

        }

        override fun onItemLongClicked(selectMode: Boolean, position: Int, item: M) {

        }

        override fun onItemRenamed(item: M, newName: String?) {

        }

        // Accepts a null parent and any position, including out-of-range values, because nothing
        // is done with them.
        override fun onItemOpened(selectMode: Boolean, isDirectory: Boolean, position: Int, parent: String?,
                                  open: Boolean, item: M) {

        }

        override fun onSelectionChanged(selectMode: Boolean, selectAll: Boolean, enableEdit: Boolean, selCount: Int) {

        }

        // A null intent is accepted and ignored, like every other argument in this class.
        override fun onIntentReceived(intent: Intent?) {
        }
    }
}
