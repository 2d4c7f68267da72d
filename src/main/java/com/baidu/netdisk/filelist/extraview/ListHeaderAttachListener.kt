/*
 * Logs each window attach and detach of a header view, then forwards it, passing the host fragment
 * as the lifecycle owner.
 */
package com.baidu.netdisk.filelist.extraview

import android.view.View
import androidx.fragment.app.Fragment
import com.torsavio.kotlin.extension.v

class ListHeaderAttachListener(private val header: ListHeader<Any>,
                               private val headerView: IListHeaderView<Any, ListHeader<Any>>,
                               private val fragment: Fragment) : View.OnAttachStateChangeListener {

  /**
   * A cache hit adds no new listener, so the header logged here stays the one the view was first
   * created with.
   */
  override fun onViewAttachedToWindow(v: View) {
    "Header view [${header.type}] #${headerView.hashCode()} with header #${header.hashCode()} attached".v()
    headerView.onAttached(v, fragment)
  }

  override fun onViewDetachedFromWindow(v: View) {
    "Header view [${header.type}] #${headerView.hashCode()} with header #${header.hashCode()} detached".v()
    headerView.onDetached(v)
  }
}
