/*
 * Receives scale gesture callbacks: each step with progress, scaling turned on or off, and
 * progress alone.
 */
package com.baidu.netdisk.timeline.view

import android.view.ScaleGestureDetector

interface OnScalingListener {
    fun onScale(detector: ScaleGestureDetector, progress: Float)
    fun onScaleStateChanged(detector: ScaleGestureDetector, scaling: Boolean)
    fun onScaleProgress(progress: Float)
}
