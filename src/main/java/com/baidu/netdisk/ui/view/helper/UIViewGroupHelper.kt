package com.baidu.netdisk.ui.view.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.ViewGroup
import androidx.core.view.children
import com.baidu.netdisk.ui.UIKit

open class UIViewGroupHelper<UIView_ : ViewGroup>(context: Context, uiView: UIView_) :
    UIViewHelper<UIView_>(context, uiView) {

    private var hardwareLayerEnabled = false
    private val paint: Paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    fun getHardwareLayerEnabled() = hardwareLayerEnabled
    /**
     * Only enabling acts, and only when UIKit.isAtLeastPie is false; the view then gets a
     * software layer. Disabling leaves the layer type as it is.
     */
    fun setShadowEnable(hardwareLayerEnabled: Boolean) {
        this.hardwareLayerEnabled = hardwareLayerEnabled
        if (hardwareLayerEnabled && !UIKit.isAtLeastPie) {
            view.setLayerType(
                if (hardwareLayerEnabled)
                    ViewGroup.LAYER_TYPE_SOFTWARE else
                    ViewGroup.LAYER_TYPE_HARDWARE,
                null
            )
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // Shadows are drawn after the base corner handling, only while the flag is set, and with
        // one paint shared by all children.
        if (hardwareLayerEnabled && canvas != null) {
            // Let each child that has a helper draw its shadow onto this group's canvas.
            for (child in view.children) {
                (child as? UIHelper<*>)?.getHelper()?.apply {
                    drawShadow(canvas, paint)
                }
            }
        }
    }

}
