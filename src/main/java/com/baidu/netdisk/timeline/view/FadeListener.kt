/*
 * Animator listener that keeps the adapter's empty callbacks unchanged.
 */
package com.baidu.netdisk.timeline.view

import android.animation.AnimatorListenerAdapter

class FadeListener internal constructor() : AnimatorListenerAdapter()
