/*
 * Forwards a floating bar view's window attach and detach events to its IFloatingBarView, passing
 * the host fragment as the lifecycle owner.
 */
package com.baidu.netdisk.filelist.extraview

import android.view.View
import androidx.fragment.app.Fragment

class FloatingBarAttachListener(private val view: IFloatingBarView<Any, FloatingBar<Any>>,
                                private val fragment: Fragment) : View.OnAttachStateChangeListener {

  override fun onViewAttachedToWindow(v: View) {
    view.onAttached(v, fragment)
  }

  override fun onViewDetachedFromWindow(v: View) {
    view.onDetached(v)
  }
}
