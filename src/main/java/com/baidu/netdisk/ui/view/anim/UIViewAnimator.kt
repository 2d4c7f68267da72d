package com.baidu.netdisk.ui.view.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Property animations on one view, played together: UIViewAnimator.animate(view).alpha(1f, 0f).start().
 * newAnimation() animates the view back to its resting state (no translation, fully opaque).
 */
class UIViewAnimator private constructor(private val view: View) {

    private val animators = mutableListOf<Animator>()
    private val startListeners = mutableListOf<UIAnimationListener.Start>()
    private val stopListeners = mutableListOf<UIAnimationListener.Stop>()

    fun newAnimation(): UIViewAnimator {
        animators.clear()
        return translationY(view.translationY, 0f).alpha(view.alpha, 1f)
    }

    fun translationY(vararg values: Float): UIViewAnimator {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, *values))
        return this
    }

    fun alpha(vararg values: Float): UIViewAnimator {
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, *values))
        return this
    }

    fun addStartListener(listener: UIAnimationListener.Start): UIViewAnimator {
        startListeners.add(listener)
        return this
    }

    fun addStopListener(listener: UIAnimationListener.Stop): UIViewAnimator {
        stopListeners.add(listener)
        return this
    }

    fun start(): AnimatorSet {
        val set = AnimatorSet()
        set.duration = DURATION
        set.playTogether(animators)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startListeners.forEach { it.onStart() }
            }

            override fun onAnimationEnd(animation: Animator) {
                stopListeners.forEach { it.onStop() }
            }
        })
        set.start()
        return set
    }

    companion object {
        private const val DURATION = 300L

        @JvmStatic
        fun animate(view: View): UIViewAnimator = UIViewAnimator(view)
    }
}
