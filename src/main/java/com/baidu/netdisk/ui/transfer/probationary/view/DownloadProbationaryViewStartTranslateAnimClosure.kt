/*
 * Listens to the switching animation and swaps two views when it starts. If predicate holds and
 * viewToGone is still not GONE, it shows viewToVisable and hides viewToGone. End only logs, and
 * repeat does nothing.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.view.View
import android.view.animation.Animation
import com.torsavio.kotlin.extension.d

/**
 * 切换时显示和隐藏的transLate动画监听
 */
class DownloadProbationaryViewStartTranslateAnimClosure internal constructor(private val viewToGone: View, private val predicate: () -> Boolean, private val viewToVisable: View) : Animation.AnimationListener {
    
    override fun onAnimationStart(animation: Animation) {
        d("onAnimationStart")
        // predicate is evaluated each time an animation starts, not when the listener is built.
        if (predicate()) {
            // Once viewToGone is GONE, later starts leave both views untouched.
            if (viewToGone.visibility != View.GONE) {
                viewToVisable.visibility = View.VISIBLE
                viewToGone.visibility = View.GONE
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        d("onAnimationEnd")
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
