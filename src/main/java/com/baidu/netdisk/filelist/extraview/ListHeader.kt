/*
 * Base for one list header, whose type keys the view caches and header slots; removeHeader clears
 * that type from the view model's header slot.
 */
package com.baidu.netdisk.filelist.extraview

import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

abstract class ListHeader<MODEL>(private val viewModel: FileListViewModel<MODEL>) {

  abstract val type: String

  protected fun getViewModel(): FileListViewModel<MODEL> = viewModel

  open fun isSticky(): Boolean = false

  open fun isCacheable(): Boolean = true

  fun removeHeader() {
    viewModel.headerSlot.removeHeaders(type)
  }
}
