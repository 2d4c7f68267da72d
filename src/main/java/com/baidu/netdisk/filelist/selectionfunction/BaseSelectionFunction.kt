/*
 * Base for one action that a file list offers while files are selected. It keeps the activity, an
 * optional view model, a primary file and its own copy of the selection. Subclasses give a key, a
 * menu entry and execute.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

abstract class BaseSelectionFunction<MODEL>(
    val activity: Activity
) {
    var primaryFile: MODEL? = null


    open fun setResult(result: Any?){

    }

    var viewModel: FileListViewModel<MODEL>? = null

    private val selectedFileList = mutableListOf<MODEL>()

    fun getSelectedFiles(): List<MODEL> = selectedFileList

    /**
     * Replaces the contents rather than keeping the caller's list, so later changes to that list
     * do not show here.
     */
    fun setSelectedFiles(selectedFiles: List<MODEL>){
        selectedFileList.clear()
        selectedFileList.addAll(selectedFiles)
    }

    abstract val actionKey: String

    abstract val option: SelectionMenuInfo

    abstract fun execute(
        selectedFiles: List<MODEL>,
        currentDir: MODEL
    )

    open fun onExtraAction(
        selectedFiles: List<MODEL>,
        currentDir: MODEL,
        isSelected: Boolean
    ){

    }

    fun refresh() {
        // Does nothing when there is no view model or it is not in select mode.
        viewModel?.takeIf { it.isSelectMode() }?.exitSelectMode()
    }
}
