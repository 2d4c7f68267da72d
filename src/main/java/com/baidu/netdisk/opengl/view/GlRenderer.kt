package com.baidu.netdisk.opengl.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.opengl.viewmodel.ScreenDirectionViewModel

/**
 * Hosts an ImageGLSurfaceView that shows a bitmap together with its depth map and
 * animates the view between the direction points delivered by the view model.
 *
 * @param viewModel ScreenDirectionViewModel providing direction points
 * @param context   Valid Android context
 */
class GlRenderer(
    private val viewModel: ScreenDirectionViewModel,
    private val context: Context,
) {

    /** Lazily create the ImageGLSurfaceView instance */
    private val imageView: ImageGLSurfaceView by lazy { ImageGLSurfaceView(context) }

    /** Last-recorded pair of points for simple linear interpolation */
    private var coordinates = arrayListOf<Pair<Float, Float>>()

    /** Guard flag to avoid overlapping animations */
    private var canAnimate = true

    private var lifecycleOwner: LifecycleOwner? = null

    private fun attachToParent(parent: ViewGroup) {
        val oldParent: Any? = imageView.parent
        // Adding a view that already has a parent throws, so re-attaching to the same parent
        // returns here, and any other parent is detached below.
        if (parent.indexOfChild(imageView) >= 0) {
            return
        }
        // If it already belongs to another parent, detach first
        if (oldParent is ViewGroup) {
            oldParent.removeView(imageView)
        }
        // Ensure we add with sane layout parameters
        val layoutParams = imageView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Width and height are forced even when existing params were reused, so the view always
        // fills the new parent.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        imageView.layoutParams = layoutParams
        parent.addView(imageView)
    }

    private val firstFrameReady = MutableLiveData<Boolean>()

    /**
     * Show depth bitmap and invoke [firstFrame] when the first frame is rendered.
     */
    fun showDepthImage(
        newParentView: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        rawBitmap: Bitmap,
        depthBitmap: Bitmap,
        firstFrame: () -> Unit,
    ) {
        attachToParent(newParentView)
        // The previous owner's observers are dropped first, or the old owner would keep receiving
        // first-frame and direction callbacks.
        this.lifecycleOwner?.run(::detachLifecycle)
        this.lifecycleOwner = lifecycleOwner
        // Reset to false before observing, so FirstFrameObserver fires only after setBitmap's
        // callback sets true for this bitmap.
        firstFrameReady.postValue(false)
        firstFrameReady.observe(lifecycleOwner, FirstFrameObserver(firstFrame))

        imageView.setBitmap(rawBitmap, depthBitmap) {
            firstFrameReady.postValue(true)
        }
        viewModel.observeDirection(lifecycleOwner) { x, y -> recordPoint(x, y) }
    }

    /**
     * Store up to two points and kick a simple animation when two arrive.
     */
    private fun recordPoint(x: Float, y: Float) {
        // At most two points are held, and a point that arrives while two are held is dropped.
        // After an animation ends one point remains, so the next point starts a new animation from
        // the last target.
        if (coordinates.size == 2) return
        coordinates.add(Pair(x, y))
        if (coordinates.size == 2 && canAnimate) startPointAnimation()
    }

    /**
     * Linearly interpolate between the two stored points over [ANIMATION_DURATION_MS].
     */
    private fun startPointAnimation() {
        // Copies the endpoints so the running animation keeps fixed values even if coordinates
        // changes.
        val points = arrayListOf<Pair<Float, Float>>().apply {
            add(coordinates[0])
            add(coordinates[1])
        }
        canAnimate = false

        // With points (0,0) and (10,4), t = 0.5 gives updateData(5, 2).
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION_MS

            /** Custom interpolator that maps t to X & Y and forwards them to the GL view */
            interpolator = CallbackInterpolator { t: Float ->
                val x = points[0].first + t * (points[1].first - points[0].first)
                val y = points[0].second + t * (points[1].second - points[0].second)
                imageView.updateData(x, y)
            }
            addListener(AnimationEndListener {
                canAnimate = true
                // Dropping only the start point keeps the end point as the start of the next
                // animation.
                coordinates.removeAt(0)
            })
            start()
        }
    }

    /**
     * Also called on the previous owner when showDepthImage switches owners.
     */
    fun detachLifecycle(lifecycleOwner: LifecycleOwner) {
        firstFrameReady.removeObservers(lifecycleOwner)
        viewModel.stopObservingDirection(lifecycleOwner)
    }

    /** Pause GL rendering of the surface view */
    fun destroy() {
        imageView.onPause()
    }

    /**
     * Sets the corner radius of the surface view.
     *
     * @param radius the corner radius of the view
     */
    fun setSurfaceViewCorner(radius: Float) {
        imageView.setSurfaceViewCorner(radius)
    }

    private class AnimationEndListener(var onEnd: (Animator) -> Unit) :
        Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            // no-op
        }

        override fun onAnimationEnd(p0: Animator) {
            onEnd(p0)
        }

        override fun onAnimationStart(p0: Animator) {
            // no-op
        }

        override fun onAnimationCancel(p0: Animator) {
            // no-op
        }
    }

    /** Linear interpolator that passes every input value to a callback */
    private class CallbackInterpolator(var onUpdate: (Float) -> Unit) : LinearInterpolator() {
        /**
         * ValueAnimator calls this once per frame, so the callback acts as a frame hook. Returning
         * the input unchanged keeps the timing linear.
         */
        override fun getInterpolation(inter: Float): Float {
            onUpdate.invoke(inter)
            return inter
        }
    }

    private class FirstFrameObserver(private val onEnd: () -> Unit) : Observer<Boolean> {
        override fun onChanged(value: Boolean?) {
            // Null and false are ignored.
            if (value == true) onEnd()
        }
    }
}

/** Duration of the point animation in milliseconds */
private const val ANIMATION_DURATION_MS = 180L
