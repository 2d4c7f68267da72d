/*
 * Forwards each of the three AnimationListener callbacks to the matching lambda given at
 * construction, so callers can supply behaviour as functions instead of an object. Note that the
 * constructor order is repeat, end, start.
 */
package com.baidu.netdisk.business.extension

import android.view.animation.Animation

class AnimationListenerAdapter(
        private val onRepeat: (Animation) -> Unit,
        private val onEnd: (Animation) -> Unit,
        private val onStart: (Animation) -> Unit
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
        onRepeat(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onEnd(animation)
    }

    override fun onAnimationStart(animation: Animation) {
        onStart(animation)
    }

}
