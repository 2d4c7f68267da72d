/*
 * Turns two-finger pinches into listener callbacks. Touches with more than one pointer are taken
 * from child views and passed to the scale detector. The first step with a scale factor other than
 * 1 reports only the direction. Later steps add to a progress value clamped to [-1, 1], and that
 * value is reported when the gesture ends.
 */
package com.baidu.netdisk.timeline.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("ScaleSwitchLayout")
class ScaleSwitchLayout : FrameLayout, ScaleGestureDetector.OnScaleGestureListener {

	private val mScaleGestureDetector = ScaleGestureDetector(context,this)
	var onScalingListener : OnScalingListener? = null
	private var mStatusValue = 0f
	var isSupportScale = true
	private var notifyBegin = true
	constructor(context : Context, attrs: AttributeSet?) : super(context,attrs)

	override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
		return if (e.pointerCount > 1 && isEnabled && isSupportScale){
			requestDisallowInterceptTouchEvent(true)
			true
		} else {
			super.onInterceptTouchEvent(e)
		}
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		return if (isSupportScale && mScaleGestureDetector.onTouchEvent(event)) {
			true
		} else {
			super.onTouchEvent(event)
		}
	}

	override fun onScale(detector: ScaleGestureDetector): Boolean {
		if (notifyBegin){
			// A factor of exactly 1 carries no direction, so the first report waits for real
			// movement.
			if (detector.scaleFactor == 1f) return true
			notifyBegin = false
			onScalingListener?.onScaleStateChanged(detector, detector.scaleFactor > 1)
		} else {
			// accumulate the span change and clamp it to [-1, 1]
			mStatusValue += (detector.previousSpan - detector.currentSpan) / 500
			// With a previous span of 600 and a current span of 500, the value rises by 0.2.
			// Pinching inward raises the value.
			if (mStatusValue > 1f) mStatusValue = 1f
			if (mStatusValue < -1f) mStatusValue = -1f
			onScalingListener?.onScale(detector, mStatusValue)
		}
		return true
	}

	override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
		// These are reset for each new gesture, so progress never carries over between pinches.
		notifyBegin = true
		mStatusValue = 0f
		// Returning false makes the detector ignore the rest of this gesture.
		return isSupportScale
	}

	override fun onScaleEnd(detector: ScaleGestureDetector) {
		d("onScaleEnd:  mStatusValue = $mStatusValue")
		onScalingListener?.onScaleProgress(mStatusValue)
	}
}
