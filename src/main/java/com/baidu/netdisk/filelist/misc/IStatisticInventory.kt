/*
 * Declares the reporting hooks the file list calls for page events, user actions, previews and
 * file opens. The hooks are typed by the list's item model, so selection reports receive the
 * matching view model and cursor. Most hooks are abstract. onViewCreated, onItemChecked and
 * onShowList default to doing nothing. Three alias methods forward to the share, resource and zip
 * preview reports. NoOpStatisticInventory gives every abstract hook an empty body, so it can be
 * passed wherever an inventory is required and records nothing.
 */
package com.baidu.netdisk.filelist.misc

import android.content.Intent
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 点数上报接口
 */
interface IStatisticInventory<MODEL> {

    /**
     * 文件列表页展现（页面创建时）
     */
    fun reportFileListPageShow()

    /**
     * 相册访问次数
     */
    fun reportAlbumCount()

    /**
     * 列表请求的网络类型 / 全量请求
     */
    fun reportApiGetList()

    fun reportApiGetAll()

    /**
     * 下拉刷新
     */
    fun reportPullRefresh()

    /**
     * 进入多选
     */
    fun reportMultiSelectedClick()

    /**
     * 列表多选点击
     */
    fun reportListMultipleClick()

    /**
     * 我的共享目录点击、标题栏更多、选择文件
     */
    fun reportMyShareDirectoryClick()

    fun reportTitleBarMoreClick()

    fun reportFileChooseClick()

    /**
     * 当前排序
     */
    fun reportSortConfig()

    /**
     * 选中文件（列表中的位置）
     */
    fun reportFileSelected(viewModel: FileListViewModel<MODEL>, position: Int, objectCursor: ObjectCursor<MODEL>?, isSearch: Boolean)

    /**
     * 打开文件（打开类型、路径、单选或多选）
     */
    fun reportFileOpen(openType: Int, path: String, isSingleChoice: Boolean)

    /**
     * 绑定ViewModel（列表展现）
     */
    fun reportFileListViewModel(viewModel: FileListViewModel<MODEL>?)

    /**
     * 共享预览、我的资源预览、目录信息、压缩包预览
     */
    fun reportSharePreview(file: Any?)

    fun reportResourcePreview(file: Any?)

    fun reportDirInfo(file: Any?)

    fun reportZipPreview(item: Any?, fileName: String?)

    /**
     * 搜索按钮点击
     */
    fun reportSearchButtonClick(isSearch: Boolean)

    /**
     * 打开文件（所在列表）
     */
    fun reportOpenFile(file: Any?, isSearch: Boolean, isSafeBox: Boolean, isShareToMe: Boolean)

    /**
     * 播放视频 / 访问视频 / 访问音频
     */
    fun reportPlayVideo(shouldReport: Boolean, fromType: Int, file: Any?)

    fun reportVisitVideo(isSafeBox: Boolean, isSearch: Boolean, fromType: Int, path: String?, isShareToMe: Boolean, file: Any?)

    fun reportAudioVisit(isSafeBox: Boolean, isSearch: Boolean, isAllAudios: Boolean, category: Int)

    /**
     * 来源（Intent）
     */
    fun reportIntentSource(intent: Intent?)

    /**
     * The list's view was created, an item was checked, the list (not the empty or loading view)
     * was shown: reported by inventories that count them.
     */
    fun onViewCreated() {}

    /** The open-file use case's names for the share, my-resource and archive previews. */
    fun reportSharedFileClick(file: Any?) = reportSharePreview(file)

    /**
     * Forwards to reportResourcePreview, so an implementation overriding only that hook also
     * counts these calls.
     */
    fun reportMyResourceFileClick(file: Any?) = reportResourcePreview(file)

    /**
     * The serverPath given here arrives in reportZipPreview as its fileName argument.
     */
    fun reportUnzip(file: Any?, serverPath: String?) = reportZipPreview(file, serverPath)


    /**
     * Like onViewCreated, NoOpStatisticInventory inherits this empty default instead of overriding
     * it.
     */
    fun onItemChecked() {}

    fun onShowList() {}

    /**
     * 没有任何实现
     */
    class NoOpStatisticInventory<M> : IStatisticInventory<M> {
        override fun reportFileListPageShow() {}

        override fun reportAlbumCount() {}

        override fun reportApiGetList() {}

        override fun reportApiGetAll() {}

        override fun reportPullRefresh() {}

        override fun reportMultiSelectedClick() {}

        override fun reportListMultipleClick() {}

        override fun reportMyShareDirectoryClick() {}

        override fun reportTitleBarMoreClick() {}

        override fun reportFileChooseClick() {}

        override fun reportSortConfig() {}

        // The cursor may be null. Nothing is read from the view model here.
        override fun reportFileSelected(viewModel: FileListViewModel<M>, position: Int, objectCursor: ObjectCursor<M>?,
                                        isSearch: Boolean) {}

        override fun reportFileOpen(openType: Int, path: String, isSingleChoice: Boolean) {}

        override fun reportFileListViewModel(viewModel: FileListViewModel<M>?) {}

        /**
         * Since the alias forwards here, this empty body also makes the inherited
         * reportSharedFileClick do nothing.
         */
        override fun reportSharePreview(file: Any?) {}

        override fun reportResourcePreview(file: Any?) {}

        override fun reportDirInfo(file: Any?) {}

        /**
         * This also silences the inherited reportUnzip, which forwards here.
         */
        override fun reportZipPreview(item: Any?, fileName: String?) {}

        override fun reportSearchButtonClick(isSearch: Boolean) {}

        override fun reportOpenFile(file: Any?, isSearch: Boolean, isSafeBox: Boolean, isShareToMe: Boolean) {}

        override fun reportPlayVideo(shouldReport: Boolean, fromType: Int, file: Any?) {}

        override fun reportVisitVideo(isSafeBox: Boolean, isSearch: Boolean, fromType: Int, path: String?,
                                      isShareToMe: Boolean, file: Any?) {}

        override fun reportAudioVisit(isSafeBox: Boolean, isSearch: Boolean, isAllAudios: Boolean, category: Int) {}

        /**
         * A null intent is accepted and ignored like any other.
         */
        override fun reportIntentSource(intent: Intent?) {}
    }
}
