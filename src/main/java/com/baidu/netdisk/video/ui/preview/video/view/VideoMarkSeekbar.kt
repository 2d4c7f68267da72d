/*
 * A seek bar that draws a small white dot at each progress position in dotList. It draws dots only
 * when the device is not in portrait and max is nonzero. pos2Xpoint maps a progress value to an x
 * coordinate that includes the left margin, and onDraw subtracts that margin again so dots land in
 * the bar's own drawing coordinates.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSeekBar
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 支持打点的seekbar
 */
@Tag("VideoMarkSeekbar")
class VideoMarkSeekbar(context: Context, attributeSet: AttributeSet) : AppCompatSeekBar(context, attributeSet) {

    private val markPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }

    /**
     * Holds progress positions on the same scale as max; assigning a new list requests layout so
     * the bar is laid out and drawn again with the new dots.
     */
    var dotList: List<Int> = listOf<Int>()
        set(value) {
            field = value
            requestLayout()
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        d("onDraw")
        val max = max
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
                && max != 0) {
            dotList.forEach {
                val pos = pos2Xpoint(it) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
                d("dot pos:$pos")
                canvas?.drawCircle(pos, height.toFloat() / 2, context.resources.getDimensionPixelSize(R.dimen.dimen_2dp).toFloat(), markPaint)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        d("onConfigurationChanged")
        requestLayout()
    }

    /**
     * Worked example: width 600, paddings 20 each and thumbOffset 10 give a track length of 550.
     * With max 1000, pos 500 maps to 275 plus the left margin plus 20.
     */
    fun pos2Xpoint(pos: Int): Float {
        val max = max
        if (max == 0) return 0f;
        val seekBarLength = width - paddingLeft - paddingRight - thumbOffset
        // Multiplies before dividing so the integer progress keeps its fraction in the float
        // result.
        val posLength: Float = (pos * seekBarLength).toFloat() / max
        return posLength + ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) + paddingLeft
    }

}
