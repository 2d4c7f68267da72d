/*
 * A floating bar view is created once, then follows window attach and detach.
 */
package com.baidu.netdisk.filelist.extraview

import android.view.View
import androidx.lifecycle.LifecycleOwner

interface IFloatingBarView<MODEL, in T : FloatingBar<MODEL>> {

  fun onCreateView(): View

  fun onAttached(view: View, lifecycleOwner: LifecycleOwner)

  fun onDetached(view: View)
}
