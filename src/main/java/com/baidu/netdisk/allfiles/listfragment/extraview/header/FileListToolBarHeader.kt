/*
 * Backs the file list's toolbar header with LiveData fields that a bound view reads: sort title
 * and arrow, share-folder flag, filter availability and selection, filter tag tabs and layout
 * type. Construction requests the file tag list and subscribes to the view model's list state and
 * layout type, recomputing these fields on each change. Click handlers ignore input unless the
 * selection mode is 0. They then open the sort dialog, toggle the filter, cycle the layout, apply
 * a tag filter or request the album attribute for the current folder, and log statistics. Filter
 * display and layout type are written to preferences.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import android.app.Activity
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.allfiles.listfragment.adapter.SelectionFilter
import com.baidu.netdisk.allfiles.listfragment.grid.ListLayoutFactory
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.component.filesystem.caller.FileTagCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.statistics.ClickType
import com.baidu.netdisk.filelist.statistics.reportFunctionClick
import com.baidu.netdisk.filelist.statistics.reportListDisplay
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystem.fileactions.FileOpener
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.filetag.FileTagItem
import com.baidu.netdisk.filetag.IFileTagCallback
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.sort.config.SortConfig
import com.baidu.netdisk.sort.converter.FileListSortConverter
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment
import com.baidu.netdisk.ui.sortdialog.ISortableView
import com.baidu.netdisk.ui.sortdialog.SortDialog
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

import kotlin.Triple

class FileListToolBarHeader(viewModel: FileListViewModel<CloudFile>) :
    ListHeader<CloudFile>(viewModel) {
    val sortTitle = MutableLiveData<Int>()
    val sortArrowRotation = MutableLiveData<Float>()
    val fromShare = MutableLiveData<Boolean>()
    val filterEnabled = MutableLiveData<Boolean>()
    val filterSelected = MutableLiveData<Boolean>()
    val selectedTabIndex = MutableLiveData<Int>(0)  // 0：全部
    val filterTags = MutableLiveData<List<FileTagItem>>()
    val indicatorTarget = MutableLiveData<Triple<View?, Int?, Int?>>(Triple(null, 0, 0))
    /**
     * Candidate layouts in cycling order; switchLayoutType steps through this list.
     */
    val layoutTypes = MutableLiveData<List<Int>>(ListLayoutFactory().getLayoutTypes())
    val currentLayoutType = MutableLiveData<Int>()

    /**
     * Declared before the init block, so the stored value is already read when observeViewModel
     * first computes filterSelected. It defaults to true when never saved.
     */
    private var filterDisplayed = AppConfig4.getPreferences()
        .getBoolean("file_filter_display", true)

    init {
        FileTagCaller.getFileTagList(viewModel.fragment, BaseApplication.mContext,
            object : IFileTagCallback {
                // Prepends a synthetic tag with an empty selection, so index 0 of filterTags is
                // this entry, matching the default 0 of selectedTabIndex.
                override fun onTagsLoaded(dataList: java.util.ArrayList<FileTagItem>) {
                    val defaultAll = FileTagItem()
                    defaultAll.key = "local_file_tag_all"
                    defaultAll.name = "全部"
                    defaultAll.enabled = false
                    defaultAll.selection = ""
                    filterTags.value = listOf(defaultAll) + dataList
                }
            })
        observeViewModel()
    }

    /**
     * Writes the preference and the cached field together, so later toggles and list-state updates
     * see the same value.
     */
    private fun saveFilterDisplayed(displayed: Boolean) {
        AppConfig4.getPreferences().putBoolean("file_filter_display", displayed)
        filterDisplayed = displayed
    }

    override fun isSticky(): Boolean {
        // Sticks only while the list shows the root directory; a null state counts as not root.
        return viewModel.listState.value?.isRootDir() ?: false
    }

    fun onSortClick(activity: Activity) {
        val mode = viewModel.selectionModel.mode.value
        // Each click handler returns early unless the selection mode is exactly 0, including when
        // the mode is null.
        if (mode != 0) {
            return
        }
        showSortDialog(activity)
        UBCStatistics.onEventStatistics(
            "2224",
            "file",
            "clk",
            "file_list",
            "order",
            ""
        )
    }

    fun onAlbumClick() {
        val mode = viewModel.selectionModel.mode.value
        if (mode != 0) {
            return
        }
        showFolderProperty()
        UBCStatistics.onEventStatistics(
            "2224",
            "file",
            "clk",
            "file_list",
            "album",
            ""
        )
    }

    fun onScreenClick() {
        val mode = viewModel.selectionModel.mode.value
        if (mode != 0) {
            return
        }
        toggleFilter()
        UBCStatistics.onEventStatistics(
            "2224",
            "file",
            "clk",
            "file_list",
            "screen",
            ""
        )
    }

    fun onLayoutClick() {
        val mode = viewModel.selectionModel.mode.value
        if (mode != 0) {
            return
        }
        // A null result (no layout list or no current type) or any type other than 0 or 1 logs
        // nothing.
        val newType = switchLayoutType()
        when (newType) {
            0 -> UBCStatistics.onEventStatistics(
                "2224",
                "file",
                "clk",
                "file_list",
                "list",
                ""
            )
            1 -> UBCStatistics.onEventStatistics(
                "2224",
                "file",
                "clk",
                "file_list",
                "pic",
                ""
            )
        }
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun getType(): String {
        return "file_list_tool_bar"
    }

    fun onTabSelected(index: Int) {
        val mode = viewModel.selectionModel.mode.value
        if (mode != 0) {
            return
        }
        // 和当前选中的tab一致，不需要响应点击事件
        val currentIndex = viewModel.listState.value?.cursor?.currentIndex
        // Re-tapping the active tab neither refilters nor logs. A null state or cursor never
        // matches, so the click proceeds.
        if (currentIndex == index) {
            return
        }
        val selectedTag = filterTags.value?.get(index) ?: return
        viewModel.applyFilter(SelectionFilter(index, selectedTag))
        UBCStatistics.onEventStatistics(
            "2216",
            "file",
            "clk",
            "file_list",
            NetdiskFileFragment.getStatisticTabName(selectedTag.name),
            ""
        )

        // Posted to the main looper, so the click report runs after this call returns and after
        // applyFilter has been invoked.
        Handler(
            Looper.getMainLooper()
        ).post {
            reportFunctionClick(viewModel, ClickType.FILTER_OPTION_CLK)
        }

    }

    private fun observeViewModel() {
        viewModel.listState.observe(viewModel.fragment as LifecycleOwner,
            Observer<FileListState<CloudFile>?> { state ->
                state?.run {
                    // Rules 0 to 4 pick a title string. Any other rule yields -1, which the check
                    // below skips, leaving the previous title in place.
                    val stringResId: Int = when (state.sortConfig.rule) {
                        0 -> R.string.toolbar_sort_by_name
                        1 -> R.string.toolbar_sort_by_modify_time
                        2 -> R.string.sort_by_file_category
                        3 -> R.string.sort_by_file_size
                        4 -> R.string.sort_by_atime_text
                        else -> -1
                    }
                    if (stringResId > 0) {
                        sortTitle.value = stringResId
                    }
                    // Order 2 turns the arrow by -180 degrees; every other order leaves it at 0.
                    sortArrowRotation.value =
                        if (state.sortConfig.order == 2) -180f else 0f
                    // Null when the state, model or path is null; otherwise true only for paths
                    // starting with the fixed literal prefix.
                    fromShare.value = viewModel.listState.value?.model?.path?.startsWith("/来自：")
                    filterEnabled.value = state.checkRootDir()
                    // The filter is shown as selected only in the root directory with the
                    // persisted display flag on. Elsewhere it is both disabled and unselected.
                    filterSelected.value = state.checkRootDir() && filterDisplayed
                    selectedTabIndex.value = state.cursor?.currentIndex ?: 0
                }
            })

        // Mirrors the view model's layout type, so switchLayoutType can read it locally.
        viewModel.currentLayoutType.observe(viewModel.fragment as LifecycleOwner,
            Observer<Int?> { type -> currentLayoutType.value = type })
    }

    private fun showSortDialog(activity: Activity) {
        if (activity.isFinishing) {
            return
        }
        // Uses the same config key that getFileWrapper orders by. onSortChanged writes the chosen
        // rule and order there before asking the view model to re-rank.
        val sortConfig = SortConfig("sort_config_file_list")
        val sortView = SortDialog(
            activity, sortConfig.rule, sortConfig.order,
            object : ISortableView {
                override fun onSortChanged(rule: Int, order: Int) {
                    sortConfig.rule = rule
                    sortConfig.order = order
                    viewModel.dispatchReRank()
                    val sortRule = NetdiskFileFragment.getStatisticRule(rule)
                    val sortOrder = NetdiskFileFragment.getStatisticOrder(order)
                    // The change is logged only when both rule and order map to non-empty
                    // statistic names.
                    if (!TextUtils.isEmpty(sortRule) && !TextUtils.isEmpty(sortOrder)) {
                        UBCStatistics.onEventStatistics(
                            "2229",
                            "file",
                            "clk",
                            "change_order",
                            "$sortRule$sortOrder",
                            ""
                        )
                    }
                    Handler(
                        Looper.getMainLooper()
                    ).post { reportFunctionClick(viewModel, ClickType.SORT_OPTION_CLK) }
                }
            }
        )
        sortView.bindSortTimeClick()
            .bindSortATimeClick()
            .bindSortNameClick()
            .bindSortFileCategoryClick()
            .bindSortFileSizeClick()
            .getDialog().show()
        // The function click is reported right away, while the option click is posted later from
        // onSortChanged.
        reportFunctionClick(viewModel, ClickType.SORT_FUN_CLK)
    }

    private fun toggleFilter() {
        // Outside the root directory the flag is neither toggled nor saved; the selected state is
        // just forced to false.
        val isRootDir = viewModel.listState.value?.checkRootDir() ?: false
        if (isRootDir) {
            saveFilterDisplayed(!filterDisplayed)
            // postValue delivers asynchronously, but filterDisplayed is already updated, so the
            // next list-state update computes the same selection.
            filterSelected.postValue(filterDisplayed)
            Handler(Looper.getMainLooper()).post {
                reportFunctionClick(viewModel, ClickType.FILTER_FUN_CLK)
            }
        } else {
            filterSelected.postValue(false)
        }
    }

    private fun switchLayoutType(): Int? {
        val types = layoutTypes.value ?: return null
        val curType = currentLayoutType.value ?: return null
        // Steps to the next entry and wraps at the end. With types [0, 1] and current 0, idx is 0
        // and the result is 1. With current 1, idx is 1, equal to size - 1, so the result is
        // types[0] = 0. A current type absent from the list gives idx -1, which selects the first
        // entry.
        val idx = types.indexOf(curType)
        val newType = types[if (idx != types.size - 1) idx + 1 else 0]
        // The view model's observer copies this value back into currentLayoutType, and the
        // preference keeps the choice.
        viewModel.currentLayoutType.value = newType
        AppConfig4.getPreferences().putInt("current_layout_type", newType)

        Handler(Looper.getMainLooper()).post {
            reportFunctionClick(viewModel, ClickType.VIEW_FUN_CLK)
            reportListDisplay(viewModel)
        }
        return newType
    }

    private fun showFolderProperty() {
        // Repeats the mode check, so this returns early even if called other than through
        // onAlbumClick.
        val mode = viewModel.selectionModel.mode.value
        if (mode != 0) {
            return
        }
        val folder = viewModel.listState.value?.model ?: return
        // Sets the loading text and errorVisible before the request; both receiver callbacks set
        // errorVisible back to false.
        viewModel.setLoadingTextRes(R.string.loading)
        viewModel.errorVisible.value = true
        // The no-argument Handler binds to the calling thread's looper; the receiver is given it
        // for delivering results.
        val handler = Handler()
        // Requests attribute value 1 for the folder's fileId. The receiver keeps only the folder
        // path and a reference to this header for its callbacks.
        CloudFileServiceHelper.updateDirectoryAttribute(BaseApplication.mContext, SwitchFolderPropertyReceiver(this, handler, folder.path),
            DirectoryAttribute(folder.fileId, 1)
        )
        // 统计使用到相册属性的次数
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_filelist_to_property_count")
    }

    private class SwitchFolderPropertyReceiver(reference: FileListToolBarHeader, handler: Handler, val path: String):
        BaseResultReceiver<FileListToolBarHeader>(reference, handler, null) {

        override fun onSuccess(reference: FileListToolBarHeader, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            // Navigates back first, then looks the folder up by path in the local database. It
            // opens the folder as a property album only if a row is found.
            reference.viewModel.back()
            val file = getFileWrapper(path)
            if (file != null) {
                FileOpener.openPropertyAlbum(file, reference.viewModel.activity)
            }
            reference.viewModel.errorVisible.value = false
        }

        override fun onFailed(
            reference: FileListToolBarHeader,
            errType: ErrorType,
            errno: Int,
            resultData: Bundle
        ): Boolean {
            reference.viewModel.errorVisible.value = false
            // Clears the indicator before delegating, and returns the base handler's result
            // unchanged.
            return super.onFailed(reference, errType, errno, resultData)
        }

        fun getFileWrapper(serverPath: String) : CloudFile? {
            val accountUtils = AccountUtils.getInstance()
            val bduss = accountUtils.bduss
            // Queries the current account's file table for rows whose server_path equals the path,
            // ordered by the file list sort config.
            val cursor: Cursor? =
                BaseApplication.mContext.contentResolver.query(CloudFileContract.CloudFileUris.getUriWithBduss(bduss),
                    CloudFileContract.Query.PROJECTION,
                    "server_path=?",
                    arrayOf(serverPath),
                    FileListSortConverter(SortConfig("sort_config_file_list")).orderBy
                )
            // use closes the cursor on every exit, including the early return inside. A null
            // cursor or an empty result falls through to null.
            cursor.use {
                it?.apply {
                    if (moveToFirst()) {
                        // Only the first matching row is converted, through the CloudFile factory.
                        val objectCursor = ObjectCursor(this, CloudFile.FACTORY)
                        return objectCursor.`object`
                    }
                }
            }
            return null
        }
    }
}
