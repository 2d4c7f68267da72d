/*
 * Builds a floating bar's view through the first registered factory that accepts the bar, then
 * adds a FloatingBarAttachListener to it; returns null when no factory accepts it.
 */
package com.baidu.netdisk.filelist.extraview

import android.view.View
import androidx.fragment.app.Fragment

class FloatingBarManager {

  private val factories: HashSet<IFloatingBarFactory<Any>> = HashSet()

  fun createView(floatingBar: FloatingBar<Any>, hostFragment: Fragment): View? {
    val view = resolveView(floatingBar, hostFragment)
    if (view != null) {
      return view.onCreateView().also { contentView ->
        contentView.addOnAttachStateChangeListener(FloatingBarAttachListener(view, hostFragment))
      }
    }
    return null
  }

  private fun resolveView(floatingBar: FloatingBar<Any>, hostFragment: Fragment): IFloatingBarView<Any, FloatingBar<Any>>? {
    // HashSet iteration order is unspecified, so when several factories accept the same bar, which
    // one wins is not fixed.
    for (factory in factories) {
      val view = factory.createFloatingBar(floatingBar, hostFragment)
      if (view != null) {
        return view
      }
    }
    return null
  }

  fun addFactories(vararg factory: IFloatingBarFactory<Any>): FloatingBarManager {
    if (factory.isNotEmpty()) {
      factories.addAll(factory)
    }
    return this
  }
}
