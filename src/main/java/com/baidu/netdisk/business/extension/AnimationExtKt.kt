/*
 * Ways to attach an AnimationListener to an Animation using lambdas. Each function calls
 * setAnimationListener, which replaces any listener set before it, so calling doOnEnd and then
 * doOnStart on one animation keeps only the start callback. To handle several events, use
 * setAnimationListener with several lambdas. Each function returns the listener it installed.
 */
package com.baidu.netdisk.business.extension

import android.view.animation.Animation

/**
 * Parameters come in end, start, repeat order here, but the AnimationListenerAdapter constructor
 * takes repeat, end, start by position, so keep the two orders in step when editing either one.
 */
fun Animation.setAnimationListener(
    onEnd: (Animation) -> Unit = { },
    onStart: (Animation) -> Unit = { },
    onRepeat: (Animation) -> Unit = { }
):Animation.AnimationListener {
    val animationListener= AnimationListenerAdapter(onRepeat, onEnd, onStart)
    setAnimationListener(animationListener)
    return animationListener
}

/**
 * 添加end监听
 */
inline fun Animation.doOnEnd(crossinline action: (animation: Animation?) -> Unit): Animation.AnimationListener {
    // The action is crossinline because it runs inside this listener object rather than in the
    // inlined body, so it cannot return from the caller.
    val animationListener=object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
            //nothing
        }

        override fun onAnimationEnd(animation: Animation) {
            action(animation)
        }

        override fun onAnimationStart(animation: Animation) {
            //nothing
        }

    }
    setAnimationListener(animationListener)
    return animationListener
}

/**
 * 添加start监听
 */
inline fun Animation.doOnStart(crossinline action: (animation: Animation?) -> Unit): Animation.AnimationListener {
    // Same shape as doOnEnd, except that only onAnimationStart forwards to the action.
    val animationListener=object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
            //nothing
        }

        override fun onAnimationEnd(animation: Animation) {
            //nothing
        }

        override fun onAnimationStart(animation: Animation) {
            action(animation)
        }

    }
    setAnimationListener(animationListener)
    return animationListener
}

/**
 * 添加repeat监听
 */
inline fun Animation.doOnRepeat(crossinline action: (animation: Animation?) -> Unit): Animation.AnimationListener {
    // Same shape as doOnEnd, except that only onAnimationRepeat forwards to the action, which
    // happens on each repeat.
    val animationListener=object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
            action(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            //nothing
        }

        override fun onAnimationStart(animation: Animation) {
            //nothing
        }

    }
    setAnimationListener(animationListener)
    return animationListener
}
