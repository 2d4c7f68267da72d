/*
 * Draws a photo together with its depth bitmap through a DepthImage on a GLSurfaceView, shifted by
 * sensor-derived pointer values. Callers supply the bitmaps, threshold and sensor angles, and the
 * GL thread reads them on each frame. onSurfaceCreated must run before onDrawFrame because it
 * creates the lateinit image. After setBitmap, the first successful update posts a delayed
 * callback to the main thread. That callback is dropped if setBitmap runs again before the delay
 * ends.
 */
package com.baidu.netdisk.opengl.view

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.opengl.util.GlUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.PI

internal class ImageRenderer(private val context: Context) : GLSurfaceView.Renderer {
    private lateinit var image: DepthImage

    private var rawBitmap: Bitmap? = null
    private var depthBitmap: Bitmap? = null
    private var mouseX = 0f
    private var mouseY = 0f

    // 视图大小
    private var viewWidth = 0f
    private var viewHeight = 0f

    private var pendingFirstFrame = false
    private var loadTime = 0L
    private var onFirstFrame: () -> Unit = {}
    private var threshold = RenderConfig.DEFAULT_THRESHOLD

    fun setBitmap(
        rawBitmap: Bitmap?,
        depthBitmap: Bitmap?,
        onFirstFrame: () -> Unit = {}
    ) {
        Logger2.d("ImageRender", "setBitmap $rawBitmap $depthBitmap")
        this.rawBitmap = rawBitmap
        this.depthBitmap = depthBitmap

        synchronized(this) {
            this.pendingFirstFrame = true
            this.loadTime = System.currentTimeMillis()
            this.onFirstFrame = onFirstFrame
        }
    }

    fun setThreshold(threshold: Float) {
        // Both bounds are excluded, so 0f or 50f is rejected and the previous threshold stays in
        // effect.
        if (RenderConfig.MIN_THRESHOLD < threshold && threshold < RenderConfig.MAX_THRESHOLD) {
            Logger2.d("ImageRender", "setThreshold=$threshold success")
            this.threshold = threshold
        } else {
            Logger2.d("ImageRender", "setThreshold=$threshold failed")
        }
    }

    override fun onDrawFrame(gl: GL10?) {
        Logger2.d("ImageRender", "onDrawFrame $image $gl threshold=${threshold}")

        val rawBitmap = this.rawBitmap
        val depthBitmap = this.depthBitmap

        // If either bitmap is missing or recycled, the frame is only cleared, so recycled bitmaps
        // never reach image.update.
        if (depthBitmap == null || depthBitmap.isRecycled || rawBitmap == null || rawBitmap.isRecycled)  {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            return
        }

        // 渲染帧
        try {
            renderFrame(rawBitmap, depthBitmap)
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

   private fun renderFrame(rawBitmap: Bitmap, depthBitmap: Bitmap) {
        // The same threshold value is passed for both of the last two parameters.
        image.update(
            rawBitmap, depthBitmap, viewWidth, viewHeight, mouseX, mouseY, threshold,
            threshold
        ).apply {
            // The flag is tested and cleared under the lock that setBitmap also uses, so each
            // setBitmap schedules at most one callback.
            synchronized(this@ImageRenderer) {
                if (pendingFirstFrame) {
                    pendingFirstFrame = false
                    scheduleOnFirstFrame()
                }
            }
        }
    }

    private fun scheduleOnFirstFrame() {
        // The load time is captured now and compared when the post runs; a setBitmap during the
        // delay changes loadTime and suppresses this callback.
        val loadTime = this.loadTime
        RenderConfig.mainHandler.postDelayed({
            if (loadTime == this.loadTime) {
                onFirstFrame()
            }
        }, RenderConfig.FIRST_FRAME_DELAY_MS)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        Logger2.d("ImageRender", "onSurfaceChanged $gl")
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()

        GLES20.glViewport(0, 0, width, height)
        GlUtils.checkGlError()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        Logger2.d("ImageRender", "onSurfaceCreated $gl")

        GLES20.glClearColor(0f, 0f, 0f, 1f)

        // Built on the GL thread and rebuilt each time a new surface is created.
        image = DepthImage(context)
    }

    //  根据传感器变化更新Texture
    fun updateData(x: Float, y: Float) {
        // Scales radians by 2/π and clamps the result to [-1, 1], e.g. π/4 gives 0.5 and π gives
        // 2, clamped to 1.
        fun convert(value: Float): Float {
            val ret = (value * 2 / PI).toFloat()
            return when {
                ret < -1.0f -> -1.0f
                ret > 1.0f -> 1.0f
                else -> ret
            }
        }

        mouseX = convert(y)
        // The axes are swapped, and x is offset by π/3 first, so x = 0 yields mouseY = 2/3.
        mouseY = convert(x + RenderConfig.PI_OVER_3)

        Log.v("ImageRender", "updateData mouseX=$mouseX mouseY=$mouseY")
    }
}
