/*
 * One-shot global layout listener that stores the left pane's laid-out width in a shared
 * AtomicReference, then unregisters itself so later layout passes leave that value unchanged.
 */
package com.baidu.netdisk.youth

import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentContainerView
import java.util.concurrent.atomic.AtomicReference

class HomeActivityInitSlidingPaneLayoutClosure2(
    private val width: AtomicReference<Int?>,
    private val leftLayout: FragmentContainerView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        width.set(leftLayout.width)
        leftLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
