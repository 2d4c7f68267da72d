/*
 * Draws a translucent overlay with transparent holes over the areas held in beans, and places
 * indicator images on top of it. Callers add areas through either setNewUserPopupData overload,
 * which only append. onDraw then fills an offscreen layer with the dim colour and erases each
 * shape with the CLEAR paint before merging the layer back. addIndicateImg positions child images
 * using getLp's signed-offset rules.
 */
package com.baidu.netdisk.ui.newuserpopup.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.ImageView
import android.widget.RelativeLayout
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils

class HighLightView : RelativeLayout {
    // 存储高亮数据
    private val beans = ArrayList<HighLightBean>()

    private var paint: Paint

    constructor(context: Context) : super(context) {
        // A clickable overlay consumes taps, so views beneath it do not receive them.
        isClickable = true
        // ViewGroups skip onDraw by default; without this the dim layer and its holes would never
        // be drawn.
        setWillNotDraw(false)
        paint = Paint()
        paint.color = resources.getInteger(R.color.bg_dn_title_line_end)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // 清除绘制区域，在蒙层上形成透明的高亮镂空
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * 设置显示图，按底部 tab 的高度在指定纵坐标处高亮屏幕最右侧五分之一宽度的区域
     */
    fun setNewUserPopupData(locationY: Int) {
        // Example: on a 1080-pixel-wide screen the area is 216 wide and starts at x 864, with the
        // tab background's height; drawn as a circle, its radius is half the smaller of the two
        // sizes.
        val height = resources.getDimensionPixelSize(R.dimen.main_tab_background_height)
        val screenWidth = DimensionUtils.getScreenWidth()
        val width = screenWidth / 5
        val locationX = screenWidth - width
        val beanInfo = HighLightBeanInfo(locationX, locationY, width, height)
        val newUserBean = HighLightBean(beanInfo, HighLightType.TYPE_CIRCLE)

        beans.add(newUserBean)
    }

    /**
     * 设置显示图 ，自定义定位的方法
     */
    fun setNewUserPopupData(beanData: ArrayList<HighLightBean>) {
        // Beans are appended as given, so the caller chooses the shape type and canvas
        // coordinates.
        beans.addAll(beanData)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            //首先保存画布数据
            val save = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            // Fills the whole offscreen layer with the dim colour; the shapes below are erased
            // from this layer only, which is why the layer must be saved first.
            canvas.drawColor(Color.parseColor(resources.getString(R.color.black_white_70p_transparent)))
            for (highLightBean in beans) {
                // A bean whose type matches no branch leaves no hole.
                when (highLightBean.type) {
                    HighLightType.TYPE_CIRCLE -> {
                        // The circle is centred on the bean's rect and sized by its radius, so a
                        // wide rect gives a circle that fits its short side.
                        canvas.drawCircle(
                            highLightBean.rect.centerX(),
                            highLightBean.rect.centerY(),
                            highLightBean.radius.toFloat(),
                            paint
                        )
                    }
                    HighLightType.TYPE_RECT -> {
                        canvas.drawRect(highLightBean.rect, paint)
                    }
                    HighLightType.TYPE_ROUND_RECT -> {
                    }
                }
            }

            //重画回画布
            canvas.restoreToCount(save)
        }
    }

    /**
     * Adds an image from the given drawable resource as a wrap-content child placed by getLp;
     * children draw after onDraw, so the image sits over the dim layer.
     */
    fun addIndicateImg(id: Int, offsetX: Int, offsetY: Int) {
        val img = ImageView(context)
        img.setImageResource(id)
        val lp = getLp(offsetX, offsetY)
        addView(img, lp)
    }

    private fun getLp(offsetX: Int, offsetY: Int): LayoutParams {
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // An offset of exactly 0 equals HighLightAlign.CENTER and centres the image, so a zero
        // margin cannot be requested. Negative offsets measure from the right edge, so -30 aligns
        // right with a 30 pixel right margin; positive offsets set a left margin.
        when {
            offsetX == HighLightAlign.CENTER -> {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            }
            offsetX < 0 -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                params.rightMargin = -offsetX
            }
            else -> {
                params.leftMargin = offsetX
            }
        }
        when {
            offsetY == HighLightAlign.CENTER -> {
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            }
            offsetY < 0 -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                params.bottomMargin = -offsetY
            }
            else -> {
                params.topMargin = offsetY
            }
        }
        return params
    }
}
