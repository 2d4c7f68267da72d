/*
 * Holds the state of one file list screen as LiveData and turns each user action and lifecycle
 * event into a named trigger string that UseCaseRouter runs against this view model. Each dispatch
 * creates a runner for its trigger, attaches parameters by key and runs it with this instance, so
 * the use cases read and write the LiveData fields held here. run returns a list of booleans, and
 * back(), navigateBackTo() and canExit() count the event as handled when any entry is true.
 * Selection is kept locally in selectionModel as a mode number plus a position set; the click,
 * long-click and select-all methods update it before firing their own trigger and then
 * CASE_TRIGGER_SELECTION_CHANGED. Many getters are extra names for the same LiveData, so use cases
 * that expect different names all share one state.
 */
package com.baidu.netdisk.filelist.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.baidu.netdisk.NetdiskLog
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.cursorlist.R
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.base.FileFilter2
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.filelist.base.ListState
import com.baidu.netdisk.filelist.domain.UseCaseRouter
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.extraview.ListHeaderSlot
import com.baidu.netdisk.filelist.misc.FileListFragmentConfig
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.misc.IStatisticInventory.NoOpStatisticInventory
import com.baidu.netdisk.filelist.view.FileListFragment
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.Expect
import com.torsavio.kotlin.extension.successOrNull
import java.util.Stack

open class FileListViewModel<MODEL>(
    val fragment: FileListFragment<MODEL, *>,
    val activity: Activity,
    protected val caseRouter: UseCaseRouter,
    private val fragmentConfig: FileListFragmentConfig
) : BaseViewModel() {

    /**
     * Prefixed with a creation time so log lines from one list instance can be grouped across the
     * log calls below.
     */
    val traceId: String = "104002-${TimeUtils2.getTime()}"

    val fromPage: Int = fragmentConfig.fromPage

    var restoredState: Bundle? = null

    var cachedCursor: ObjectCursor<MODEL>? = null

    var selectedPositions: List<Int>? = null

    var pendingRefresh: Boolean = false

    var refreshing: Boolean = false

    val listDataCursor = MutableLiveData<ObjectCursor<MODEL>>()

    val listState = MutableLiveData<FileListState<MODEL>>()

    val refreshEnabled = MutableLiveData<Boolean>()

    val loadMoreEnabled = MutableLiveData<Boolean>()

    // selectedCount holds the selection mode: 0 off, 1 single select,
    // 2 the positions set lists the selected items, 3 all selected except the positions set
    val selectionModel = ListState<MODEL>()

    val focusedPosition = MutableLiveData<Int>()

    val listItems = MutableLiveData<List<ListHeader<Any>>>()

    /**
     * The registered listener pushes every header list the slot produces into listItems, so
     * listItems always mirrors the slot's current order.
     */
    val headerSlot = ListHeaderSlot(
        fragmentConfig.fullWidthHeaderOrder,
        fragmentConfig.layoutAdaptiveHeaderOrder
    ).apply { registerListener { listItems.value = it } }

    val headerViews = MutableLiveData<LinkedHashMap<String, FloatingBar<Any>>>()

    val footerViews = MutableLiveData<LinkedHashMap<String, FloatingBar<Any>>>()

    val navigationStack = Stack<FileListState<MODEL>>()

    val stateDirty = MutableLiveData<Boolean>()

    /**
     * Starts from the stored "current_layout_type" with 0 as the fallback; setLayoutConfig reads
     * the same key again with the list's own default.
     */
    val currentLayoutType = MutableLiveData(AppConfig4.getInstance().getInt("current_layout_type", 0))

    val loadingVisible = MutableLiveData(false)

    val toolbarVisible = MutableLiveData(true)

    val emptyVisible = MutableLiveData(false)

    val errorVisible = MutableLiveData<Boolean>()

    var loadingTextRes: Int = R.string.loading

    val scrollPosition = MutableLiveData<Pair<Int, Int>>()

    val breadcrumbs = MutableLiveData<List<String>>()

    val refreshCount = MutableLiveData(0)

    var statisticInventory: IStatisticInventory<MODEL> = NoOpStatisticInventory()

    // What the list fragment shows: loading and setting-up states (set by the use cases), the
    // selection bar (shown in select mode), refreshing and the second floor.
    val isDataLoading = MutableLiveData(false)

    val isCacheLoading = MutableLiveData(false)

    val isSettingUpDirectory = MutableLiveData(false)

    /**
     * True in any select mode, including mode 2 with an empty position set, so the bar stays up
     * after deselectAll until select mode is exited.
     */
    val bottomBarVisible: LiveData<Boolean> = Transformations.map(selectionModel.selectedCount) { it != 0 }

    val refreshingState = MutableLiveData(false)

    val secondFloorEnabled = MutableLiveData(false)

    /**
     * The stored layout type, else the list's default one.
     */
    fun setLayoutConfig(defaultLayoutId: Int) {
        currentLayoutType.value = AppConfig4.getInstance().getInt("current_layout_type", defaultLayoutId)
    }

    /** Follows the selection (shown while items are selected); a use case may set it itself. */
    private val selectionBarVisible = MediatorLiveData<Int>().apply {
        // A value set through visibility() lasts only until bottomBarVisible next changes, because
        // this source then overwrites it.
        addSource(bottomBarVisible) { value = if (it) View.VISIBLE else View.GONE }
    }

    fun selectionBarVisibility(): LiveData<Int> = selectionBarVisible

    /**
     * Returns the same MediatorLiveData as selectionBarVisibility(), typed as mutable so a caller
     * can write to it.
     */
    fun visibility(): MutableLiveData<Int> = selectionBarVisible

    /** PreloadThumbnailsUseCase starts it once it has handed the image loader the next rows' thumbnails. */
    val preloadController = PreloadController()

    /**
     * Nothing in this class sets started back to false, so after start() it stays true for the
     * life of the controller.
     */
    class PreloadController {
        var started = false
            private set

        fun start() {
            started = true
        }
    }

    /** Set by SetFlagBAction on the lists that add it. */
    private var flagB: Boolean = false

    fun setFlagB(flag: Boolean) {
        flagB = flag
    }

    fun refreshingLiveData(): LiveData<Boolean> = refreshingState

    /** The safety note under the list, when the server config turns it on. */
    fun getShowSafetyAbility(): Boolean {
        val value = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SHOW_SAFE_ABILITY)
        // A null value, an empty string or "0" turns the note off; any other value, such as "1",
        // turns it on.
        return !value.isNullOrEmpty() && value != "0"
    }

    fun getAdapterBinder() = AdapterBinder()

    /**
     * The youth list use cases' names: [traceId] as logId and trace path, [isDataLoading] as the
     * loading state, [listState] as the listed directory, [listDataCursor] and [fragment].
     */
    val logId: String get() = traceId

    fun getTracePath() = traceId

    fun getLoadingState() = isDataLoading

    fun loading() = isDataLoading

    val currentListDirectory get() = listState

    val cursorLiveData get() = listDataCursor

    val lifecycleOwner get() = fragment

    /** More of their names: [listState] as fileListState, [isDataLoading] as loading, [listDataCursor] as listData. */
    val fileListState get() = listState

    val loading get() = isDataLoading

    val listData get() = listDataCursor

    /** The statistics' names: [listState], [currentLayoutType] (the view type) and [listDataCursor]. */
    fun stateLiveData() = listState

    fun viewTypeLiveData() = currentLayoutType

    fun cursorLiveData() = listDataCursor

    /** The selection presenter's names: the rows, the selected count, and the row last selected. */
    fun getCursorData() = listDataCursor

    @get:JvmName("selectedItemCount")
    val selectionCount get() = getSelectionCount()

    /**
     * A null focus gives null without touching the cursor; otherwise the row is read through
     * getItemAt.
     */
    fun getFocusedItem(): MODEL? = focusedPosition.value?.let { getItemAt(it) }

    /** The open-file use case's names: loading now, the rows, and the statistics. */
    val isLoading get() = isDataLoading.value == true

    val cursor get() = listDataCursor

    val statistics get() = statisticInventory

    /** The list's controller (the fragment's facade), which the menus tell of a select-mode change. */
    fun listController() = fragment.fileListFacade

    @get:JvmName("inSelectMode")
    val isSelectMode get() = isSelectMode()

    /**
     * The rows loaded before: a refresh resets it, so the new listing is not merged with the
     * [cachedCursor] kept from the last load.
     */
    val dataLoader = DataLoader()

    inner class DataLoader {
        fun reset() {
            cachedCursor = null
        }
    }

    /**
     * The list's share-directory notices: the changed shared paths kept in [breadcrumbs], which
     * opening a shared directory clears.
     */
    fun sharedDirectoryHelper() = SharedDirectoryNotices()

    inner class SharedDirectoryNotices {
        fun reset() {
            breadcrumbs.value = emptyList()
        }
    }

    /**
     * Binds the list's adapter to a view model's selection: its select mode and selected rows.
     */
    inner class AdapterBinder {
        fun bind(viewModel: FileListViewModel<*>?) {
            // A null view model leaves the adapter unchanged.
            viewModel ?: return
            // Reads the given view model's selection but writes it into this view model's fragment
            // adapter; a missing mode becomes 0 and a missing set becomes empty.
            fragment.listAdapter.selectMode = viewModel.selectionModel.selectedCount.value ?: 0
            fragment.listAdapter.selectedPositions = viewModel.selectionModel.selectedPositions.value ?: emptySet()
        }
    }

    fun secondFloorLiveData(): LiveData<Boolean> = secondFloorEnabled

    /**
     * The lifecycle dispatchers pass no parameters, so the use cases bound to these triggers work
     * only from this view model's state.
     */
    fun dispatchViewCreate() {
        caseRouter.createRunner("CASE_TRIGGER_VIEW_CREATE").run(this)
    }

    fun dispatchViewStart() {
        caseRouter.createRunner("CASE_TRIGGER_VIEW_START").run(this)
    }

    fun dispatchViewResume() {
        caseRouter.createRunner("CASE_TRIGGER_VIEW_RESUME").run(this)
    }

    fun dispatchViewPause() {
        caseRouter.createRunner("CASE_TRIGGER_VIEW_PAUSE").run(this)
    }

    fun dispatchViewStop() {
        caseRouter.createRunner("CASE_TRIGGER_VIEW_STOP").run(this)
    }

    fun dispatchViewDestroy() {
        NetdiskLog.log("filelist", traceId, "=== List destroy ===")
        // The destroy trigger runs before releaseAll, so its use cases still get to act on the
        // view model before the router drops every use case.
        caseRouter.createRunner("CASE_TRIGGER_VIEW_DESTROY").run(this)
        caseRouter.releaseAll()

    }

    fun dispatchFragmentShow() {
        caseRouter.createRunner("CASE_TRIGGER_FRAGMENT_SHOW").run(this)
    }

    fun dispatchFragmentHide() {
        caseRouter.createRunner("CASE_TRIGGER_FRAGMENT_HIDE").run(this)
    }

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code, result code and possibly null Intent travel as keyed parameters for
        // the use cases to read.
        caseRouter.createRunner("CASE_TRIGGER_ACTIVITY_RESULT")
            .with("activity_request_code", requestCode)
            .with("activity_result_code", resultCode)
            .with("activity_result_data", data)
            .run(this)
    }

    fun initList(rootFile: MODEL?) {
        NetdiskLog.log("filelist", traceId, "=== Init list ===")
        // rootFile may be null; it is passed on unchanged under "cloud_file".
        caseRouter.createRunner("CASE_TRIGGER_LIST_INIT").with(
            "cloud_file",
            rootFile
        ).run(this)
    }

    fun handleItemClick(id: Int, position: Int, data: MODEL, scrollPosition: Pair<Int, Int>, isDir: Boolean) {
        // In select mode a tap toggles the row's selection and never opens it; otherwise a
        // directory is opened with the scroll position kept for returning, and any other item goes
        // to viewFile.
        if (isSelectMode()) {
            if (isItemSelected(position)) {
                deselectItem(position, data)
            } else {
                selectItem(position, data)
            }
        } else {
            if (isDir) viewDirectory(data, scrollPosition, position)
            else viewFile(id, position, data)
        }
    }

    fun onItemLongClick(id: Int, position: Int, data: MODEL) {
        // When not yet in select mode, the long-pressed row is toggled right after entering it. If
        // enterSelectMode returns early because switching is not allowed, the mode stays 0 and
        // selectItem does nothing.
        if (!isSelectMode()) {
            enterSelectMode()
            if(isItemSelected(position)) deselectItem(position, data)
            else selectItem(position, data)
        }
        // Fired on every long click, whether or not select mode was entered just now.
        caseRouter.createRunner("CASE_TRIGGER_ITEM_LONG_CLICK")
            .with("cursor_position", position)
            .with("view_res_id", id)
            .with("cloud_file", data)
            .run(this)
    }

    fun handleItemAt(position: Int) {
        getItemAt(position)?.let { data -> handleItemAction(position, data) }
    }

    /**
     * Unlike handleItemClick, this enters select mode first, so a tap routed here always toggles
     * the row.
     */
    fun handleItemAction(position: Int, data: MODEL) {
        if (!isSelectMode()) enterSelectMode()
        if (isItemSelected(position)) deselectItem(position, data)
        else selectItem(position, data)
    }

    private fun getItemAt(position: Int): MODEL? =
        Expect {
            // No cursor, or a position the cursor cannot move to, gives null without reading a
            // row.
            val cursor = listDataCursor.value ?: return null
            if (!cursor.moveToPosition(position)) return null
            cursor.createObject()
        }.successOrNull()


    fun back(): Boolean {
        // While in select mode, back only exits it and reports the event as handled, so no
        // navigation use case runs.
        if (isSelectMode()) {
            exitSelectMode()
            return true
        }
        NetdiskLog.log("filelist", traceId, "--- Back ---")
        // The router returns one boolean per use case; the event is handled if any use case
        // returns true, and an empty list means not handled.
        return caseRouter.createRunner("CASE_TRIGGER_NAVI_BACK")
            .run(this)
            .contains(true)
    }

    /**
     * Exit is overridden when any use case bound to CASE_TRIGGER_OVERRIDE_EXIT returns true.
     */
    fun canExit(): Boolean {
        return caseRouter.createRunner("CASE_TRIGGER_OVERRIDE_EXIT")
            .run(this)
            .contains(true)
    }


    fun navigateBackTo(targetPath: String): Boolean {
        // Unlike back(), leaving select mode here does not end the call; navigation to targetPath
        // still runs.
        if (isSelectMode()) exitSelectMode()
        NetdiskLog.log("filelist", traceId, "--- Back to directory: $targetPath ---")
        return caseRouter.createRunner("CASE_TRIGGER_NAVI_BACK")
            .with("target_path", targetPath)
            .run(this)
            .contains(true)
    }


    fun refresh() {
        NetdiskLog.log("filelist", traceId, "--- Refresh ---")
        caseRouter.createRunner("CASE_TRIGGER_REFRESH").run(this)
    }

    /**
     * A separate trigger from refresh(), so the use cases can refresh without the pull animation.
     */
    fun refreshWithoutAnimation() {
        NetdiskLog.log("filelist", traceId, "--- RefreshNoAnimation ---")
        caseRouter.createRunner("CASE_TRIGGER_REFRESH_NOANIMATION").run(this)
    }

    fun dispatchPullDown() {
        caseRouter.createRunner("CASE_TRIGGER_PULL_DOWN").run(this)
    }

    fun dispatchEntrySafebox(){
        caseRouter.createRunner("CASE_TRIGGER_ENTRY_SAFEBOX").run(this)
    }

    fun dispatchListDataChanged() {
        caseRouter.createRunner("CASE_TRIGGER_LIST_DATA_CHANGED").run(this)
    }

    fun dispatchReRank() {
        caseRouter.createRunner("CASE_TRIGGER_RE_RANK").run(this)
    }

    fun applyFilter(newListFilter: FileFilter2) {
        // Only the filter's sortKey is logged; the whole filter goes to the use cases under
        // "file_filter".
        NetdiskLog.log("filelist", traceId, "--- Filter: ${newListFilter.sortKey} ---")
        caseRouter.createRunner("CASE_TRIGGER_FILTER").with("file_filter", newListFilter).run(this)
    }

    fun upload() {
        caseRouter.createRunner("CASE_TRIGGER_UPLOAD").run(this)
    }

    fun showMoreMenu(anchorView: View) {
        caseRouter.createRunner("CASE_TRIGGER_SHOW_MORE_MENU")
            .with("anchor_view", anchorView)
            .run(this)
    }

    private fun viewFile(id: Int, position: Int, data: MODEL) {
        caseRouter.createRunner("CASE_TRIGGER_VIEW_FILE")
            .with("cursor_position", position)
            .with("view_res_id", id)
            .with("cloud_file", data)
            .run(this)
    }

    /**
     * position is null when the directory is not opened from a row tap; the current row count is
     * sent as 0 when no cursor is loaded yet.
     */
    fun viewDirectory(data: MODEL, currentListPosition: Pair<Int, Int>, position: Int? = null) {
        NetdiskLog.log("filelist", traceId, "--- View directory: $data ---")
        caseRouter.createRunner("CASE_TRIGGER_VIEW_DIRECTORY")
            .with("cloud_file", data)
            .with("cursor_position", position)
            .with("list_position", currentListPosition)
            .with("current_list_count", listDataCursor.value?.getCount() ?: 0)
            .run(this)
    }

    fun preloadItems(position: List<Int>?, nextPosition: List<Int>?) {
        // Either list may be null and is passed on as it is.
        caseRouter.createRunner("CASE_TRIGGER_PRELOAD")
            .with("preload_items_current", position).with("preload_items_next", nextPosition).run(this)
    }

    fun updateTitleBar() {
        caseRouter.createRunner("CASE_TRIGGER_UPDATE_TITLE_BAR").run(this)
    }

    fun dispatchSkinChanged() {
        caseRouter.createRunner("CASE_TRIGGER_SKIN_CHANGED").run(this)
    }

    fun isSelectMode(): Boolean {
        // A null mode counts as not in select mode, the same as 0.
        val mode = selectionModel.selectedCount.value ?: return false
        return mode != 0
    }

    fun selectAll() {
        // Select all works only in the multi-select modes: it switches to mode 3 with an empty
        // exclusion set, so every row counts as selected. Modes 0 and 1, and a null mode, change
        // nothing.
        when (selectionModel.selectedCount.value) {
            0, 1 -> return

            2, 3 -> {
                // -1 clears the focused row, since select all has no single row in focus.
                focusedPosition.value = -1
                selectionModel.selectedCount.value = 3
                selectionModel.selectedPositions.value = HashSet()
                caseRouter.createRunner("CASE_TRIGGER_SELECT_ALL").run(this)
                selectionChanged()
            }
        }
    }

    fun deselectAll() {
        when (selectionModel.selectedCount.value) {
            0 -> return

            1, 3, 2 -> {
                // Mode 1 stays single select; modes 2 and 3 become mode 2 with an empty set.
                // Select mode is kept with nothing selected, and isSelectMode() stays true.
                if (selectionModel.selectedCount.value != 1) {
                    selectionModel.selectedCount.value = 2
                }
                selectionModel.selectedPositions.value = HashSet()
                focusedPosition.value = -1
                caseRouter.createRunner("CASE_TRIGGER_DESELECT_ALL").run(this)
                selectionChanged()
            }
        }
    }

    fun enterSelectMode() {
        // When the config forbids switching, neither the keyboard nor the mode is touched.
        if (!fragmentConfig.allowSwitchSelectState) return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(activity.window?.decorView?.windowToken, 0)
        // Already in select mode, so the mode and the enter trigger are left alone.
        if (selectionModel.selectedCount.value != null && selectionModel.selectedCount.value != 0) return

        if (fragmentConfig.isSingleSelect) selectionModel.selectedCount.value = 1
        else {
            // Only entering multi-select is reported to the statistics.
            statisticInventory.reportMultiSelectedClick()
            selectionModel.selectedCount.value = 2
        }
        // The mode was just set to 1 or 2, so this always hides the toolbar.
        toolbarVisible.value = fragmentConfig.allowPullDown && selectionModel.selectedCount.value == 0
        caseRouter.createRunner("CASE_TRIGGER_ENTER_SELECT").run(this)
    }

    fun exitSelectMode() {
        if (!fragmentConfig.allowSwitchSelectState) return
        val mode = selectionModel.selectedCount.value
        if (mode == null || mode == 0) return
        selectionModel.selectedCount.value = 0
        selectionModel.selectedPositions.value = HashSet()
        // The mode is now 0, so the toolbar shows exactly when the config allows pull-down.
        toolbarVisible.value = fragmentConfig.allowPullDown && selectionModel.selectedCount.value == 0
        caseRouter.createRunner("CASE_TRIGGER_EXIT_SELECT").run(this)
    }

    /**
     * In mode 3 the set lists the rows left out, so membership is inverted: with set {4}, row 4 is
     * not selected and row 5 is. A null mode or set counts as not selected.
     */
    private fun isItemSelected(position: Int): Boolean = when (selectionModel.selectedCount.value) {
        0 -> false
        1, 2 -> selectionModel.selectedPositions.value?.contains(position) == true
        3 -> selectionModel.selectedPositions.value?.contains(position) == false
        else -> false
    }

    /**
     * A null mode matches no branch, so nothing happens. Only modes 1 and 2 report the selection
     * to statisticInventory.
     */
    private fun selectItem(position: Int, data: MODEL) {
        when (selectionModel.selectedCount.value) {
            0 -> return

            1 -> {
                focusedPosition.value = position
                statisticInventory.reportFileSelected(this, position, listDataCursor.value, listState.value?.isSearchMode ?: false)
                // Single select replaces the whole set, so selecting row 7 after row 3 leaves only
                // {7}.
                selectionModel.selectedPositions.value = hashSetOf(position)
                caseRouter.createRunner("CASE_TRIGGER_SELECT_ITEM")
                    .with("cloud_file", data)
                    .run(this)
                selectionChanged()

            }

            2 -> {
                focusedPosition.value = position
                statisticInventory.reportFileSelected(this, position, listDataCursor.value, listState.value?.isSearchMode ?: false)
                val old = selectionModel.selectedPositions.value

                // Multi-select adds the row to the set; adding a row already in it changes
                // nothing.
                selectionModel.selectedPositions.value = old?.plus(position)
                caseRouter.createRunner("CASE_TRIGGER_SELECT_ITEM")
                    .with("cloud_file", data)
                    .run(this)
                selectionChanged()
            }

            3 -> {
                focusedPosition.value = position
                caseRouter.createRunner("CASE_TRIGGER_SELECT_ITEM")
                    .with("cloud_file", data)
                    .run(this)
                val oldPositions = selectionModel.selectedPositions.value
                // In select-all-except mode, selecting a row removes it from the exclusion set:
                // {2, 5} becomes {5} after row 2 is selected.
                selectionModel.selectedPositions.value = oldPositions?.minus(position)
                selectionChanged()

            }
        }
    }

    private fun deselectItem(position: Int, data: MODEL) {
        when (selectionModel.selectedCount.value) {
            0 -> return

            1, 2 -> {
                focusedPosition.value = position
                val oldPositions = selectionModel.selectedPositions.value
                // Removing the last row empties the set, and the check below then leaves select
                // mode.
                selectionModel.selectedPositions.value = oldPositions?.minus(position)
                caseRouter.createRunner("CASE_TRIGGER_DESELECT_ITEM")
                    .with("cloud_file", data)
                    .run(this)
                selectionChanged()
            }

            3 -> {
                focusedPosition.value = position
                val oldPositions = selectionModel.selectedPositions.value
                // Deselecting in mode 3 adds the row to the exclusion set, so the set is not empty
                // and the check below does not leave select mode.
                selectionModel.selectedPositions.value = oldPositions?.plus(position)
                caseRouter.createRunner("CASE_TRIGGER_DESELECT_ITEM")
                    .with("cloud_file", data)
                    .run(this)
                selectionChanged()
            }

            else -> return
        }

        // Reached only from the mode 1, 2 and 3 branches, since modes 0, null and others return
        // above.
        val finalPositions = selectionModel.selectedPositions.value
        val shouldExitMode = finalPositions.isNullOrEmpty()
        if (shouldExitMode) exitSelectMode()
    }

    private fun selectionChanged() {
        caseRouter.createRunner("CASE_TRIGGER_SELECTION_CHANGED").run(this)
    }

    /**
     * Every input must be present; a missing cursor, set or mode gives 0.
     */
    fun getSelectionCount(): Int {
        val cursor = listDataCursor.value
        val selectedPositions = selectionModel.selectedPositions.value
        val selectedCount = selectionModel.selectedCount.value

        if (cursor == null || selectedPositions == null || selectedCount == null)
            return 0

        return when (selectedCount) {
            0 -> 0
            1, 2 -> selectedPositions.size
            // In mode 3 the count is rows minus exclusions: 10 rows with exclusions {2, 5} gives
            // 8.
            3 -> cursor.getCount() - selectedPositions.size
            else -> 0
        }

    }

    fun showEmptyView(emptyContainer: RelativeLayout, categoryEmptyContainer: RelativeLayout) {
        // Both containers are handed to the use cases, which choose what to show in the normal or
        // the category empty view.
        caseRouter.createRunner("CASE_TRIGGER_ENTER_EMPTY")
            .with("empty_container", emptyContainer)
            .with("empty_category_container", categoryEmptyContainer)
            .run(this)

    }

    fun showLoadingView(loadingContainer: RelativeLayout) {
        caseRouter.createRunner("CASE_TRIGGER_ENTER_LOADING")
            .with("loading_container", loadingContainer)
            .run(this)
    }

    fun dispatchSearch() {
        caseRouter.createRunner("CASE_TRIGGER_SEARCH")
            .run(this)
    }

    /**
     * The when has only an else branch, so every trigger string, known or not, goes to the router
     * with the given parameters, and their results are returned unchanged.
     */
    fun dispatchTrigger(trigger: String, params: Map<String, Any>?): List<Boolean> = when (trigger) {
        else -> caseRouter.createRunner(trigger).withParams(params).run(this)
    }

}
