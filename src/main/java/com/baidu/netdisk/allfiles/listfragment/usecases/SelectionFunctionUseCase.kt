/*
 * Works out which bulk actions to offer for the current selection of a cloud file list and hands
 * them to the view model's selection function holder. A fixed, ordered table pairs a condition
 * with an action; it is built on first use and cached for the life of the use case. Each execute
 * reads the selected items and the focused item through a presenter and keeps the pairs whose
 * condition accepts them. It then stamps the view model, the selection and the condition's result
 * onto each kept action and publishes that list in table order.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.selectionfunction.AddToPlayListSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.CollectSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.ConvertSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.CopySelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.DeleteSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.DownloadSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.FileDetailSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.MoreSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.MoveSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.OnlineDocConvertFunction
import com.baidu.netdisk.filelist.selectionfunction.PrintFunction
import com.baidu.netdisk.filelist.selectionfunction.ReaderAudioDocSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SafeBoxInSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunctionPresenter
import com.baidu.netdisk.filelist.selectionfunction.ShareSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.AnySelectionCondition
import com.baidu.netdisk.filelist.selectionfunction.conditions.AudioToDocCondition
import com.baidu.netdisk.filelist.selectionfunction.conditions.CollectFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.ConvertFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.EnableStateFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.MultiFilePrintCondition
import com.baidu.netdisk.filelist.selectionfunction.conditions.MusicSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.NoOpFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.NonEmptyFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.NonEmptySelectionCondition
import com.baidu.netdisk.filelist.selectionfunction.conditions.NotPandFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.SharedRootFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.SingleFileFunction
import com.baidu.netdisk.filelist.selectionfunction.conditions.SingleSelectionCondition
import com.baidu.netdisk.filelist.selectionfunction.conditions.WpDocumentFunction
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.ui.share.types.ShareConfigHelper

class SelectionFunctionUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
    /**
     * The same action objects are reused across calls, so the values execute sets on them are
     * overwritten each time; the activity is bound only on the first call, which builds the table.
     */
    private fun getSelectionFunctions(activity: Activity): List<Pair<SelectionFunction2<CloudFile>, BaseSelectionFunction<CloudFile>>> {
        if (selectionFunctions.isNotEmpty()) {
            return selectionFunctions
        }
        // The order here is the order of the published list, since filter and map keep it;
        // MoreSelectionFunction, paired with NoOpFunction, always comes last.
        val list = arrayListOf<Pair<SelectionFunction2<CloudFile>, BaseSelectionFunction<CloudFile>>>()
        // Computed once with the table; every later execute reuses the ShareSelectionFunction that
        // received it.
        val shareConfig = ShareConfigHelper.getShareFlags(2, 9)
        with(list) {
            add(NotPandFunction() to DownloadSelectionFunction(activity))
            add(AnySelectionCondition() to ShareSelectionFunction(activity, shareConfig))
            add(NonEmptyFunction() to DeleteSelectionFunction(activity, 0))
            add(AudioToDocCondition() to ReaderAudioDocSelectionFunction(activity))
            add(WpDocumentFunction(1) to OnlineDocConvertFunction(activity, false))
            add(ConvertFunction(1) to ConvertSelectionFunction(activity, 1, false))
            add(MultiFilePrintCondition() to PrintFunction(activity, false))
            add(SingleSelectionCondition() to SelectionFunction(activity, 0))
            add(NonEmptySelectionCondition() to SafeBoxInSelectionFunction(activity, 0))
            add(EnableStateFunction() to MoveSelectionFunction(activity, 0))
            add(SharedRootFunction() to CopySelectionFunction(activity, 0))
            add(MusicSelectionFunction() to AddToPlayListSelectionFunction(activity))
            add(CollectFunction() to CollectSelectionFunction(activity))
            add(SingleFileFunction() to FileDetailSelectionFunction(activity))
            add(NoOpFunction() to MoreSelectionFunction(activity))
        }
        selectionFunctions.addAll(list)
        return selectionFunctions
    }

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
        // A new presenter per call reads the current selection from the view model.
        val presenter = SelectionFunctionPresenter(viewModel)
        val items = presenter.getSelectedItems()
        val target = presenter.getFocusedItem()
        // With no focused item nothing is published, so the holder keeps its earlier functions;
        // the call still returns true.
        if (target != null) {
            getSelectionFunctions(viewModel.activity)
                    .asSequence()
                    .filter { it.first.validate(items, target) }
                    .map {
                        // also returns the same shared action object after setting it, so two runs
                        // publish the very same instances, carrying the latest selection.
                        it.second.also { function ->
                            function.viewModel = viewModel
                            function.selectedFiles = items
                            function.primaryFile = target
                            function.result = it.first.result
                        }
                    }
                    .toList()
                    .apply {
                        // Published even when no condition matched, which replaces any earlier
                        // actions with an empty list.
                        viewModel.selectionModel.selectionFunctionHolder.setFunctions(this)
                    }
        }
        return true
    }

    /**
     * Starts empty and is filled on the first getSelectionFunctions call with fifteen pairs; after
     * that, the non-empty check returns it unchanged.
     */
    private val selectionFunctions =
            (ArrayList<Pair<SelectionFunction2<CloudFile>, BaseSelectionFunction<CloudFile>>>())
}
