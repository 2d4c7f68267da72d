/*
 * Switches a timeline screen between its month and day layouts in response to pinch gestures from
 * ScaleSwitchLayout. setViewType picks the visible layout, and init then loads data and installs
 * the scaling listener, so setViewType should run first for currentLayout to be non-null. A
 * gesture flows through onScaleStateChanged (choose and show the target layout), onScale (drive
 * both layouts with the live progress) and onScaleProgress (snap to an end value with a 200 ms
 * animation). onAnimationFinished then either commits the switch through updateViewType and
 * swapLayouts or hides the target again, and scaling is re-enabled.
 */
package com.baidu.netdisk.timeline.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ScaleGestureDetector
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.timeline.TimelineDisplayViewType
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("TimeLineViewSwitcher")
class TimeLineViewSwitcher(
    private val activity: FragmentActivity,
    private val monthView: GestureScalePullToRefreshLayout,
    private val dayView: GestureScalePullToRefreshLayout,
    private val scaleSwitchLayout: ScaleSwitchLayout,
    private val onSwitchStart: (from: TimelineDisplayViewType?, to: TimelineDisplayViewType?) -> Unit,
    private val onSwitchEnd: (from: TimelineDisplayViewType?, to: TimelineDisplayViewType?) -> Unit
) {

    /**
     * Only MONTH and DAY have layouts, so any other type makes getLayoutForType return null and
     * that switch becomes a no-op.
     */
    private val layoutMap: Map<TimelineDisplayViewType, GestureScalePullToRefreshLayout> = mapOf(
        TimelineDisplayViewType.MONTH to monthView,
        TimelineDisplayViewType.DAY to dayView
    )

    var currentLayout: GestureScalePullToRefreshLayout? = null
        private set

    /**
     * Layout being revealed by the current gesture; it is replaced on each gesture start and
     * hidden again if the gesture snaps back.
     */
    private var targetLayout: GestureScalePullToRefreshLayout? = null

    /**
     * Direction of the current gesture, set at gesture start and read by the snap logic, the end
     * handler and shouldInterceptScale.
     */
    private var scaleEnlarge = false
    var currentViewType: TimelineDisplayViewType? = null
        private set
    /**
     * Makes loadTimeLineData run once; the flag is set before the request, so if currentLayout is
     * still null nothing is fetched and later calls also do nothing.
     */
    private var isTimeLineDataLoaded = false
    /**
     * Ensures only the first data callback schedules the delayed reload of both layouts.
     */
    private var isTimeLineDataRefreshResumed = false

    fun getLayoutForType(type: TimelineDisplayViewType?): GestureScalePullToRefreshLayout? {
        return type?.let { layoutMap[it] }
    }


    fun init() {
        currentLayout?.show()
        loadTimeLineData()
        scaleSwitchLayout.setOnScalingListener(object : OnScalingListener {
            override fun onScale(detector: ScaleGestureDetector, statusValue: Float) {
                if (shouldInterceptScale()) {
                    d("onScale isIntercept")
                    return

                }
                animateLayouts(statusValue)
            }

            override fun onScaleStateChanged(detector: ScaleGestureDetector, isScaleEnlarge: Boolean) {
                scaleEnlarge = isScaleEnlarge
                if (shouldInterceptScale()) {
                    d("onScaleBegin isIntercept")
                    return
                }
                d("onScaleBegin currentViewType= $currentViewType isScaleEnlarge=$isScaleEnlarge")
                val from = currentViewType
                // Enlarging moves to the lower type and shrinking to the higher one; a null
                // current type yields a null target and no layout is shown.
                val targetType = if (isScaleEnlarge) from?.lower else from?.higher
                targetLayout = getLayoutForType(targetType)
                targetLayout?.onScaleBeginShow()
                targetLayout?.show()
                // The start callback fires only when both ends of the switch are known.
                if (from != null && targetType != null) {
                    onSwitchStart(from, targetType)
                }

            }

            override fun onScaleProgress(statusValue: Float) {

                d("onScaleEnd currentViewType= $currentViewType statusValue=$statusValue")
                if (shouldInterceptScale()) {
                    d("onScaleEnd isIntercept")
                    return
                }
                //手势关闭的时候不响应缩放手势
                scaleSwitchLayout.setSupportScale(false)

                // Snaps to the nearer end: shrinking released at 0.7 goes to 1.0 and commits,
                // while enlarging released at -0.3 goes to 0.0 and reverts.
                val finalScaleValue: Float = if (scaleEnlarge) {
                    if (statusValue <= -0.5f) {
                        -1.0f
                    } else {
                        0.0f
                    }
                } else {
                    if (statusValue > 0.5f) {
                        1.0f
                    } else {
                        0.0f
                    }
                }
                // Animates from the release point so the layouts continue smoothly from where the
                // finger left them.
                val valueAnimator = ValueAnimator.ofFloat(statusValue, finalScaleValue)
                valueAnimator.setDuration(200L)
                    .addListener(mAnimationListener)
                valueAnimator.addUpdateListener(mAnimatorUpdateListener)
                valueAnimator.start()
            }
        })
    }

    /**
     * Replays each animated frame through the same path as live gesture updates.
     */
    private val mAnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { animation ->
            val animatedValue = (animation.animatedValue as? Float) ?: 0f
            animateLayouts(animatedValue)
        }

    private fun animateLayouts(statusValue: Float) {
        currentLayout?.goneDoAnimal(statusValue)
        targetLayout?.showDoAnimal(statusValue)
    }

    private val mAnimationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        // Guards against handling the same end event twice (both onAnimationEnd overloads may fire)
        private var mRemoved = false
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        // The mRemoved flag is set only while onAnimationFinished runs, so an end callback nested
        // in that call returns early.
        override fun onAnimationEnd(animation: Animator) {
            if (mRemoved) {
                return
            }
            mRemoved = true
            d("onAnimationEnd currentViewType= $currentViewType isScaleEnlarge=$scaleEnlarge animatedValue=${(animation as? ValueAnimator)?.animatedValue as? Float}")
            onAnimationFinished(animation)
            mRemoved = false
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            if (mRemoved) {
                return
            }
            mRemoved = true
            d("onAnimationEnd currentViewType= $currentViewType isScaleEnlarge=$scaleEnlarge animatedValue=${(animation as? ValueAnimator)?.animatedValue as? Float}")
            onAnimationFinished(animation)
            mRemoved = false
        }
    }

    private fun onAnimationFinished(animator: Animator) {
        val animatedValue = (animator as? ValueAnimator)?.animatedValue as? Float

        val finalVal = animatedValue ?: 0f
        // Exact equality works because the animator ends on the snapped value; anything else,
        // including 0.0, counts as a cancelled switch.
        if (scaleEnlarge && finalVal == -1.0f) {
            currentLayout?.hide()
            targetLayout?.show()
            updateViewType(
                currentViewType?.lower ?: currentViewType
            )
        } else if (!scaleEnlarge && finalVal == 1.0f) {
            currentLayout?.hide()
            targetLayout?.show()
            updateViewType(
                currentViewType?.higher ?: currentViewType
            )
        } else {
            targetLayout?.hide()
        }
        // Restores gesture handling that onScaleProgress turned off before the snap animation.
        scaleSwitchLayout.setSupportScale(true)
    }

    /**
     * Blocks enlarging while on DAY and shrinking while on MONTH, so a gesture is ignored at
     * either end of the scale.
     */
    private fun shouldInterceptScale(): Boolean {
        if (scaleEnlarge && currentViewType == TimelineDisplayViewType.DAY) {
            return true
        }
        if (!scaleEnlarge && currentViewType == TimelineDisplayViewType.MONTH) {
            return true
        }
        return false
    }

    /**
     * If the type is unchanged, updateViewType skips the swap and the same layout is hidden and
     * then shown again at full progress.
     */
    fun setViewType(viewType: TimelineDisplayViewType) {
        currentLayout?.hide()
        updateViewType(viewType)
        currentLayout?.showDoAnimal(1.0f)
        currentLayout?.show()
    }


    /**
     * 加载时间线数据
     */
    private fun loadTimeLineData() {
        if (isTimeLineDataLoaded) {
            return
        }
        isTimeLineDataLoaded = true
        currentLayout?.getTimeLineData {
            if (isTimeLineDataRefreshResumed) {
                return@getTimeLineData
            }
            isTimeLineDataRefreshResumed = true
            // After the first response, both month and day layouts are asked to reload one second
            // later on the main thread.
            MainHandlerHolder.mainHandler.postDelayed({
                monthView.getTimeLineData()
                dayView.getTimeLineData()
            }, 1000)
        }
    }

    /**
     * Null targets and repeats of the current type are ignored, so onSwitchEnd fires only on a
     * real change.
     */
    private fun updateViewType(to:TimelineDisplayViewType?){
        if (to == null) return
        val from = currentViewType
        if (from != to) {
            currentViewType = to
            swapLayouts(to,from)
        }
    }

    /**
     * The parameter shadows the property of the same name; the old layout is disabled before the
     * new one is enabled and asked for fresh data.
     */
    private fun swapLayouts(currentViewType: TimelineDisplayViewType, from: TimelineDisplayViewType?) {
        currentLayout?.onSwitch(false)
        currentLayout?.isEnabled = false
        currentLayout = getLayoutForType(currentViewType)
        currentLayout?.onSwitch(true)
        currentLayout?.isEnabled = true
        onSwitchEnd(from, currentViewType)
        currentLayout?.getTimeLineData {
            // no-op
        }
    }
}
