package com.baidu.netdisk.filelist.extraview

import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 顶部浮动控件
 */
abstract class FloatingBar<MODEL>(private val viewModel: FileListViewModel<MODEL>) {

  abstract val type: String

  fun removeFloatingBar() {
    // Nothing happens when headerViews has no value.
    val floatingBarCacheableMap = viewModel.headerViews.value ?: return
    if (floatingBarCacheableMap.remove(type) != null) {
      // The map is changed in place and then set again so observers of headerViews are notified; it is
      // not set when nothing was removed.
      viewModel.headerViews.value = floatingBarCacheableMap
    }
  }
}
