/*
 * Builds the action menu for the current selection in the safe box list. A fixed list of
 * condition–action pairs is created once per use case instance. On each run, every pair whose
 * condition accepts the selected items and the focused item has its action filled in with the view
 * model, the selection, the focused file and the condition's result. Those actions are then
 * published to the selection model, in pair order. When there is no focused item, nothing is
 * published.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.DeleteSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.DownloadSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.MoveSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.MoreSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SafeBoxOutSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunctionPresenter
import com.baidu.netdisk.filelist.selectionfunction.conditions.EnableStateFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.MultiSelectionCondition
import com.baidu.netdisk.filelist.selectionfunction.conditions.NonEmptyFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.NotPandFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.SingleSelectionCondition
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 选中菜单处理
 */
class SafeBoxSelectionUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
    /**
     * This cache is filled lazily by buildSelectionPairs. Its action objects are reused and
     * mutated on every execute call, so they keep the view model and selection from the most
     * recent run.
     */
    private val selectedPairs = arrayListOf<Pair<SelectionFunction2<CloudFile>, BaseSelectionFunction<CloudFile>>>()

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        val presenter = SelectionFunctionPresenter(viewModel)

        val selectedItems = presenter.getSelectedItems()
        // Returns true early and leaves the previously published selection functions as they were.
        val focusedItem = presenter.getFocusedItem() ?: return true

        // Output order follows the pair list. For example, if only the first and third conditions
        // validate, the result holds DownloadSelectionFunction and then DeleteSelectionFunction.
        val selectedActions =
            buildSelectionPairs(viewModel.activity)
                .asSequence()
                .filter { (condition, _) ->
                    condition.validate(selectedItems, focusedItem)
                }
                .map { (condition, action) ->
                    action.apply {
                        this.viewModel = viewModel
                        setSelectedFiles(selectedItems)
                        primaryFile = focusedItem
                        setResult(condition.getResult())
                    }
                }
                .toList()

        viewModel.selectionModel.selectionFunctions.value = selectedActions

        return true
    }

    /** 只在首次调用时构建，之后复用 */
    private fun buildSelectionPairs(activity: Activity):
        List<Pair<SelectionFunction2<CloudFile>, BaseSelectionFunction<CloudFile>>> {
        // Once the cache is filled, the activity passed to later calls is ignored, and every
        // action keeps the activity from the first call.
        if (selectedPairs.isNotEmpty()) return selectedPairs

        selectedPairs.addAll(
            listOf(
                NotPandFunction() to DownloadSelectionFunction(
                    activity
                ),
                EnableStateFunction() to MoveSelectionFunction(
                    activity, 0, "page_safe_box"
                ),
                NonEmptyFunction() to DeleteSelectionFunction(
                    activity, 0, "page_safe_box"
                ),
                SingleSelectionCondition() to SafeBoxOutSelectionFunction(
                    activity, 0, "page_safe_box"
                ),
                MultiSelectionCondition() to MoreSelectionFunction(
                    activity
                )
            )
        )
        return selectedPairs
    }
}
