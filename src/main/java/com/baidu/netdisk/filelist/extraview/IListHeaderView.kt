/*
 * ListHeaderManager may call bind again on a cached view, with a different header of the same
 * type.
 */
package com.baidu.netdisk.filelist.extraview

import android.view.View
import androidx.lifecycle.LifecycleOwner

interface IListHeaderView<MODEL, in T : ListHeader<MODEL>> {

  fun onCreateView(): View

  fun bind(header: T)

  fun onAttached(view: View, lifecycleOwner: LifecycleOwner)

  fun onDetached(view: View)
}
