/*
 * Builds the bottom action panel shown in selection mode. Each entry pairs a condition with an
 * action. execute asks every condition whether it accepts the current selection and focused item.
 * It prepares each action that passes with the view model, the selection, the focused file and the
 * condition's result, then publishes them in order to the selection model's items. The pairs are
 * created on first use and then reused, so their actions carry state from one execute to the next.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.CopySelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.DownloadSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.MoveSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunctionPresenter
import com.baidu.netdisk.filelist.selectionfunction.conditions.EnableStateFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.NonEmptyFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.NotPandFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.SharedRootFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.SingleSelectionCondition
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystem.youth.R
import com.baidu.netdisk.youth.allfiles.selectionfunction.YouthDeleteSelectionFunction
import com.bralatec.themeskin.util.SkinResourcesUtils

class SelectionFunctionsUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
    /**
     * 选择模式下的底部功能列表
     */
    private val selectionFunctions =
        ArrayList<Pair<SelectionFunction2<CloudFile>, BaseSelectionFunction<CloudFile>>>()

    private fun buildSelectionFunctions(activity: Activity): List<Pair<SelectionFunction2<CloudFile>, BaseSelectionFunction<CloudFile>>> {
        // The list is built once per use case instance; later calls return the same list and
        // ignore the activity passed, so the actions keep the activity of the first call.
        if (selectionFunctions.isNotEmpty()) {
            return selectionFunctions
        }
        // List order is panel order, matching the icons: download, delete, rename, move, copy; the
        // filter and map below keep this order.
        selectionFunctions += arrayListOf<Pair<SelectionFunction2<CloudFile>, BaseSelectionFunction<CloudFile>>>(
            NotPandFunction() to DownloadSelectionFunction(activity).apply {
                option.bottomIcon = SkinResourcesUtils.getDrawable(R.drawable.youth_selection_function_download)
            },
            NonEmptyFunction() to YouthDeleteSelectionFunction(activity, 0).apply {
                option.bottomIcon = SkinResourcesUtils.getDrawable(R.drawable.youth_selection_function_delete)
            },
            SingleSelectionCondition() to SelectionFunction(activity, 0).apply {
                option.bottomIcon = SkinResourcesUtils.getDrawable(R.drawable.youth_selection_function_rename)
            },
            EnableStateFunction() to MoveSelectionFunction(activity, 0).apply {
                option.bottomIcon = SkinResourcesUtils.getDrawable(R.drawable.youth_selection_function_move)
            },
            SharedRootFunction() to CopySelectionFunction(activity, 0).apply {
                option.bottomIcon = SkinResourcesUtils.getDrawable(R.drawable.youth_selection_function_copy)
            }
        )
        return selectionFunctions
    }

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        val presenter = SelectionFunctionPresenter(viewModel)
        val selectedItems = presenter.selectedItems
        // With no focused item, the method returns true without touching the selection model, so
        // the previous panel entries stay.
        val pivot = presenter.focusedItem ?: return true
        val variations = buildSelectionFunctions(viewModel.activity)
            .asSequence()
            .filter {
                // The sequence is lazy and handles one pair at a time, so each condition's
                // getResult below is read right after its own validate call.
                it.first.validate(selectedItems, pivot)
            }
            .map {
                val function = it.second
                // These are the same cached objects on every call; their fields are overwritten
                // each time.
                function.viewModel = viewModel
                function.setSelectedFiles(selectedItems)
                function.primaryFile = pivot
                function.setResult(it.first.getResult())
                function
            }
            .toList()
        // If no condition passes, an empty list is published.
        viewModel.selectionModel.items.value = variations
        return true
    }
}

/** The youth configurator's name for the use case that rebuilds the panel when the selection changes. */
typealias SelectionChangedUseCase = SelectionFunctionsUseCase
