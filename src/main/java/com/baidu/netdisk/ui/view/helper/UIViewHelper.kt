/*
 * Turns styled attributes and setter calls into a state-dependent background for one Android view,
 * made of a StateListDrawable that holds one GradientDrawable or Drawable per state (disabled,
 * focused/pressed, checked, selected, enabled). initAttrs reads every attribute into per-state
 * fields, computeSetFlags records which states were given explicitly, readViewBackground adopts
 * the view's own background as the normal state, and setup builds the gradients and the list.
 * States without an explicit value copy the normal value, and setters repeat that copying before
 * pushing the result into the gradients and calling updateBackground. updateBackground installs
 * the list only when some color, drawable, border or corner setting exists, otherwise it restores
 * the view's earlier background. measure, refresh, drawShadow and dispatchDraw are never called
 * from inside this class, so they take effect only when the host view's own callbacks invoke them.
 */
package com.baidu.netdisk.ui.view.helper

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.utils.resources.ResourceAttributeHelper
import com.baidu.netdisk.ui.utils.resources.ResourceHelper

/**
 * T lets subclasses use view as its concrete type. Construction only reads the touch slop and
 * registers a one-shot layout listener; the backgrounds exist only after initAttrs has run setup.
 */
open class UIViewHelper<T : View>(context: Context, uiView: T) {

    companion object {
        /**
         * Tags stored in the first slot of readBackgroundState's result, chosen by the resource
         * type found.
         */
        private const val TYPE_NORMAL = 1
        private const val TYPE_PRESSED = 1 shl 1
        private const val TYPE_UNABLE = 3

        /**
         * Fallback for ui_shadowColor when the attribute is absent.
         */
        private const val DEFAULT_SHADOW_COLOR = 0x33999999

        /**
         * Alpha values that refresh applies to the view when ui_autoState is on.
         */
        const val FULL_ALPHA = 1f
        const val PRESSED_ALPHA = 0.6f
        const val DISABLED_ALPHA = 0.4f
    }

    /**
     * Last drawable handed to view.setBackground by updateBackground.
     */
    private var currentBackground: Drawable? = null
    private var drawableChecked: Drawable? = null
    private var drawableSelected: Drawable? = null
    private var drawableUnable: Drawable? = null
    /**
     * The view's background as it was before this helper replaced it; updateBackground puts it
     * back when nothing here styles the view.
     */
    private var originalBackground: Drawable? = null
    /**
     * Replaced with a new instance by rebuildStateList, so the view shows the new list only after
     * the following updateBackground call.
     */
    private var stateDrawable: StateListDrawable? = null
    /**
     * Scaled touch slop in pixels, used by isTouchOutside to widen the view bounds on every side.
     */
    private var touchSlop: Int = 0
    /**
     * Six state specs filled in setup. Their order decides the match, because a StateListDrawable
     * uses the first entry whose spec fits the current state.
     */
    private val stateArray = Array(6, { IntArray(0) })

    // inner variable
    protected var view: T
    protected var context: Context

    /**
     * One gradient per state, used whenever that state has no drawable. ensureGradient keeps the
     * same instance, so the list entries stay valid across color changes.
     */
    private var normalGradient: GradientDrawable? = null
    private var pressedGradient: GradientDrawable? = null
    private var unableGradient: GradientDrawable? = null
    private var checkedGradient: GradientDrawable? = null
    private var selectedGradient: GradientDrawable? = null

    private var drawableNormal: Drawable? = null
    private var drawablePressed: Drawable? = null

    /**
     * Solid colors per state. A value of 0 counts as "not given" in computeSetFlags and
     * updateBackground, so a fully transparent black cannot be told apart from an absent color.
     */
    private var colorNormal: Int = 0
    private var colorPressed: Int = 0
    private var colorUnable: Int = 0
    private var colorChecked: Int = 0
    private var colorSelected: Int = 0

    /**
     * Gradient colors per state. A non-null, non-empty array makes applyColors use a multi-color
     * gradient instead of the solid color.
     */
    private var colorNormalArray: IntArray? = null
    private var colorPressedArray: IntArray? = null
    private var colorUnableArray: IntArray? = null
    private var colorCheckedArray: IntArray? = null
    private var colorSelectedArray: IntArray? = null

    /**
     * The ratio is used by measure only when both values are above 0.
     */
    private var aspectRatioX: Int = 0
    private var aspectRatioY: Int = 0
    /**
     * A uniform radius above 0 overrides the four per-corner radii in applyCornerRadii.
     */
    private var cornerRadius: Float = 0.0F
    private var cornerRadiusTopLeft: Float = 0.0F
    private var cornerRadiusTopRight: Float = 0.0F
    private var cornerRadiusBottomLeft: Float = 0.0F
    private var cornerRadiusBottomRight: Float = 0.0F

    /**
     * Dash length and gap, shared by the strokes of all five states; a dash width of 0 gives a
     * solid line.
     */
    private var borderDashWidth: Float = 0.0F
    private var borderDashGap: Float = 0.0F

    /**
     * Stroke widths in pixels. Unset non-normal widths copy borderWidthNormal in setup.
     */
    private var borderWidthNormal: Int = 0
    private var borderWidthPressed: Int = 0
    private var borderWidthUnable: Int = 0
    private var borderWidthChecked: Int = 0
    private var borderWidthSelected: Int = 0

    private var borderColorNormal: Int = 0
    private var borderColorPressed: Int = 0
    private var borderColorUnable: Int = 0
    private var borderColorChecked: Int = 0
    private var borderColorSelected: Int = 0

    /**
     * Passed to GradientDrawable.setGradientType; setGradientType clamps it to 0..2.
     */
    private var gradientType: Int = 0
    /**
     * -1 when the attribute is absent. The layout listener replaces any value of 0 or below with
     * half of the view's smaller side.
     */
    private var gradientRadius: Float = 0.0F
    private var gradientCenterX: Float = 0.0F
    private var gradientCenterY: Float = 0.0F

    /**
     * A radius of 0 or below turns drawShadow off (see hasShadow).
     */
    private var shadowRadius: Float = 0.0F
    private var shadowColor: Int = 0
    private var shadowDx: Int = 0
    private var shadowDy: Int = 0

    /**
     * True means the state's value was given explicitly. A false flag lets that state be
     * overwritten by copies of the normal value (or, for pressed, the checked value) in
     * applyColors, setup and the set*Normal setters.
     */
    private var colorNormalSet: Boolean = false
    private var colorPressedSet: Boolean = false
    private var colorUnableSet: Boolean = false
    private var colorCheckedSet: Boolean = false
    private var colorSelectedSet: Boolean = false
    private var drawableNormalSet: Boolean = false
    private var drawablePressedSet: Boolean = false
    private var drawableUnableSet: Boolean = false
    private var drawableCheckedSet: Boolean = false
    private var drawableSelectedSet: Boolean = false
    private var borderColorPressedSet: Boolean = false
    private var borderColorUnableSet: Boolean = false
    private var borderColorCheckedSet: Boolean = false
    private var borderColorSelectedSet: Boolean = false
    private var borderWidthPressedSet: Boolean = false
    private var borderWidthUnableSet: Boolean = false
    private var borderWidthCheckedSet: Boolean = false
    private var borderWidthSelectedSet: Boolean = false

    // x/y radius pairs: top-left, top-right, bottom-right, bottom-left
    private val cornerRadii = FloatArray(8)
    /**
     * Read only inside ensureGradient, so it reaches a gradient only when a color array is applied
     * to it.
     */
    private var gradientOrientation = Orientation.TOP_BOTTOM

    /**
     * Reused objects for shadow and path building, so drawing does not allocate a new rect or path
     * each frame.
     */
    private val shadowRect = RectF()
    private val shadowPath = Path()
    private val topArcRect = RectF()
    private val tempRect = RectF()
    private val bottomLeftRect = RectF()
    private val bottomRightRect = RectF()

    /**
     * auto enables the alpha changes in refresh; clipCorners enables the path clip in
     * dispatchDraw.
     */
    private var auto: Boolean = false
    private var clipCorners: Boolean = false

    /**
     * Reused by dispatchDraw to hold the view's drawing rect and the clip path built from it.
     */
    private val drawingRect = Rect()
    private val clipPath = Path()

    init {
        this.context = context
        this.view = uiView

        // The slop is read once here and does not follow later configuration changes.
        val config = ViewConfiguration.get(context)
        touchSlop = config.scaledTouchSlop

        // Registered before initAttrs runs, so the listener fires after the first layout pass,
        // when width and height are known.
        addOnGlobalLayoutListener()
    }

    /**
     * Must run after construction, because it is the only path to setup. Without attributes only
     * setup runs, and with every color, border and corner left at 0 updateBackground keeps the
     * view's original background.
     */
    open fun initAttrs(context: Context, attrs: AttributeSet?, defStyle: Int) {
        if (attrs == null) {
            setup()
            return
        }

        // defStyle is passed as defStyleAttr with no default style resource.
        val a = context.obtainStyledAttributes(attrs, R.styleable.UIView, defStyle, 0)

        readAspectRatio(a)
        readAutoState(a)
        readClipCorners(a)
        readCornerRadius(a)
        readBorderDimens(a)
        readBackgrounds(a)
        readGradient(a)
        readShadow(a)

        // Every value has been copied into fields by now, so the TypedArray can be recycled before
        // the flags are computed.
        a.recycle()

        // The flags are computed before readViewBackground on purpose. A normal color or drawable
        // adopted from the view's background leaves colorNormalSet and drawableNormalSet false, so
        // later setBackgroundColor or setBackgroundRes calls may still replace it.
        computeSetFlags()
        readViewBackground()

        setup()
    }

    private fun readAspectRatio(a: TypedArray) {
        // 0 for either value switches the ratio off in measure.
        aspectRatioX = a.getInteger(R.styleable.UIView_ui_aspectRatioX, 0)
        aspectRatioY = a.getInteger(R.styleable.UIView_ui_aspectRatioY, 0)
    }

    private fun readAutoState(a: TypedArray) {
        auto = a.getBoolean(R.styleable.UIView_ui_autoState, false)
    }

    private fun readClipCorners(a: TypedArray) {
        clipCorners = a.getBoolean(R.styleable.UIView_ui_clipCorners, false)
    }

    private fun readCornerRadius(a: TypedArray) {
        // getDimensionPixelSize rounds to whole pixels before the value is turned into a float.
        cornerRadius = a.getDimensionPixelSize(R.styleable.UIView_ui_cornerRadius, 0).toFloat()
        cornerRadiusTopLeft = a.getDimensionPixelSize(R.styleable.UIView_ui_cornerRadiusTopLeft, 0).toFloat()
        cornerRadiusTopRight = a.getDimensionPixelSize(R.styleable.UIView_ui_cornerRadiusTopRight, 0).toFloat()
        cornerRadiusBottomLeft = a.getDimensionPixelSize(R.styleable.UIView_ui_cornerRadiusBottomLeft, 0).toFloat()
        cornerRadiusBottomRight = a.getDimensionPixelSize(R.styleable.UIView_ui_cornerRadiusBottomRight, 0).toFloat()
    }

    private fun readBorderDimens(a: TypedArray) {
        borderDashWidth = a.getDimensionPixelSize(R.styleable.UIView_ui_borderDashWidth, 0).toFloat()
        borderDashGap = a.getDimensionPixelSize(R.styleable.UIView_ui_borderDashGap, 0).toFloat()

        borderWidthNormal = a.getDimensionPixelSize(R.styleable.UIView_ui_borderWidthNormal, 0)
        borderWidthPressed = a.getDimensionPixelSize(R.styleable.UIView_ui_borderWidthPressed, 0)
        borderWidthUnable = a.getDimensionPixelSize(R.styleable.UIView_ui_borderWidthUnable, 0)
        borderWidthChecked = a.getDimensionPixelSize(R.styleable.UIView_ui_borderWidthChecked, 0)
        borderWidthSelected = a.getDimensionPixelSize(R.styleable.UIView_ui_borderWidthSelected, 0)

        // 0 doubles as "not given" for border colors; computeSetFlags relies on that.
        borderColorNormal = ResourceAttributeHelper.getColor(a, R.styleable.UIView_ui_borderColorNormal, 0)
        borderColorPressed = ResourceAttributeHelper.getColor(a, R.styleable.UIView_ui_borderColorPressed, 0)
        borderColorUnable = ResourceAttributeHelper.getColor(a, R.styleable.UIView_ui_borderColorUnable, 0)
        borderColorChecked = ResourceAttributeHelper.getColor(a, R.styleable.UIView_ui_borderColorChecked, 0)
        borderColorSelected = ResourceAttributeHelper.getColor(a, R.styleable.UIView_ui_borderColorSelected, 0)
    }

    private fun readBackgrounds(a: TypedArray) {
        // readBackgroundState returns [type, color, colorArray, drawable], and only slots 1 to 3
        // are read. Which slots are filled depends on the resource type behind the attribute.
        var result = readBackgroundState(a, R.styleable.UIView_ui_backgroundNormal)
        colorNormal = result[1] as Int
        colorNormalArray = result[2] as IntArray?
        drawableNormal = result[3] as Drawable?

        result = readBackgroundState(a, R.styleable.UIView_ui_backgroundPressed)
        colorPressed = result[1] as Int
        colorPressedArray = result[2] as IntArray?
        drawablePressed = result[3] as Drawable?

        result = readBackgroundState(a, R.styleable.UIView_ui_backgroundUnable)
        colorUnable = result[1] as Int
        colorUnableArray = result[2] as IntArray?
        drawableUnable = result[3] as Drawable?

        result = readBackgroundState(a, R.styleable.UIView_ui_backgroundChecked)
        colorChecked = result[1] as Int
        colorCheckedArray = result[2] as IntArray?
        drawableChecked = result[3] as Drawable?

        result = readBackgroundState(a, R.styleable.UIView_ui_backgroundSelected)
        colorSelected = result[1] as Int
        colorSelectedArray = result[2] as IntArray?
        drawableSelected = result[3] as Drawable?
    }

    private fun readGradient(a: TypedArray) {
        // The raw type number; absent means 0.
        gradientType = a.getInt(R.styleable.UIView_ui_gradientType, 0)
        gradientOrientation = readGradientOrientation(a)
        // -1 marks "absent" so the layout listener can derive a radius from the view size.
        gradientRadius = a.getDimensionPixelSize(R.styleable.UIView_ui_gradientRadius, -1).toFloat()
        // Center fractions of the bounds; 0.5 puts the gradient center in the middle.
        gradientCenterX = a.getFloat(R.styleable.UIView_ui_gradientCenterX, 0.5f)
        gradientCenterY = a.getFloat(R.styleable.UIView_ui_gradientCenterY, 0.5f)
    }

    private fun readShadow(a: TypedArray) {
        shadowDx = a.getDimensionPixelSize(R.styleable.UIView_ui_shadowDx, 0)
        shadowDy = a.getDimensionPixelSize(R.styleable.UIView_ui_shadowDy, 0)
        // Unlike the border colors, the shadow color is read directly with a non-zero fallback.
        shadowColor = a.getColor(R.styleable.UIView_ui_shadowColor, DEFAULT_SHADOW_COLOR)
        // -1 when absent, which keeps hasShadow false.
        shadowRadius = a.getDimensionPixelSize(R.styleable.UIView_ui_shadowRadius, -1).toFloat()
    }

    /**
     * Derives the "given explicitly" flags from the attribute values: 0 and null mean absent. For
     * example, when ui_backgroundPressed is missing, colorPressed is 0 and colorPressedArray is
     * null, so colorPressedSet is false and applyColors later copies the normal color into the
     * pressed state. The normal border fields have no flags because nothing falls back into them.
     */
    private fun computeSetFlags() {
        colorNormalSet = colorNormal != 0 || colorNormalArray != null
        colorPressedSet = colorPressed != 0 || colorPressedArray != null
        colorUnableSet = colorUnable != 0 || colorUnableArray != null
        colorCheckedSet = colorChecked != 0 || colorCheckedArray != null
        colorSelectedSet = colorSelected != 0 || colorSelectedArray != null

        drawableNormalSet = drawableNormal != null
        drawablePressedSet = drawablePressed != null
        drawableUnableSet = drawableUnable != null
        drawableCheckedSet = drawableChecked != null
        drawableSelectedSet = drawableSelected != null

        borderColorPressedSet = borderColorPressed != 0
        borderColorUnableSet = borderColorUnable != 0
        borderColorCheckedSet = borderColorChecked != 0
        borderColorSelectedSet = borderColorSelected != 0

        borderWidthPressedSet = borderWidthPressed != 0
        borderWidthUnableSet = borderWidthUnable != 0
        borderWidthCheckedSet = borderWidthChecked != 0
        borderWidthSelectedSet = borderWidthSelected != 0
    }

    /**
     * Takes the view's existing background as the normal state unless an attribute already
     * supplied one. A ColorDrawable gives its color: a view with background #FF0000 and no
     * ui_backgroundNormal gets colorNormal 0xFFFF0000, which setup then copies to every unset
     * state. Any other drawable becomes drawableNormal, and a null background leaves
     * drawableNormal as it was.
     */
    private fun readViewBackground() {
        val viewBackground = (view as View).getBackground()
        if (viewBackground is ColorDrawable) {
            if (!colorNormalSet) {
                colorNormal = viewBackground.getColor()
            }
        } else {
            if (!drawableNormalSet) {
                drawableNormal = (if (viewBackground != null) viewBackground else drawableNormal)
            }
        }
    }

    /**
     * Only redraws; a new ratio affects the height in measure at the next measure pass.
     */
    fun setAspectRatio(x: Int = 0, y: Int = 0) {
        // Calling with no arguments resets both values to 0, which turns the ratio off in measure.
        aspectRatioX = x
        aspectRatioY = y

        view.postInvalidate()
    }

    /**
     * Returns [widthSpec, heightSpec] for the host's onMeasure. The width spec always passes
     * through unchanged, and with a ratio set the height spec is replaced by one derived from the
     * width's size.
     */
    open fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray {
        val result = IntArray(2)

        if (aspectRatioX > 0 && aspectRatioY > 0) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            // Integer division truncates. Width 300 at ratio 16:9 gives 300 * 9 / 16 = 168 (not
            // 168.75). The height spec keeps its original mode, so under UNSPECIFIED the height is
            // only a hint.
            val height = width * aspectRatioY / aspectRatioX

            result[0] = widthMeasureSpec
            result[1] = View.MeasureSpec.makeMeasureSpec(height, mode)
        } else {
            result[0] = widthMeasureSpec
            result[1] = heightMeasureSpec
        }

        return result
    }

    /**
     * The resource replaces the normal drawable only when no normal drawable was given explicitly.
     * applyColors then copies it into the unset states. The list is rebuilt because drawables,
     * unlike gradients, are placed into the list by reference and a new one is not visible until
     * the list is rebuilt.
     */
    open fun setBackgroundRes(resId: Int) {
        originalBackground = (view as View).getBackground()

        if (!drawableNormalSet) {
            drawableNormal = ResourceHelper.drawables.getDrawable(context, resId)
        }

        applyColors()
        rebuildStateList()
        updateBackground()
    }

    /**
     * Needs no list rebuild, because applyColors changes colors on the same gradient instances
     * that are already in the list.
     */
    open fun setBackgroundColor(color: Int) {
        originalBackground = (view as View).getBackground()

        if (!colorNormalSet) {
            colorNormal = color
        }

        applyColors()
        updateBackground()
    }

    /**
     * With ui_autoState on, sets alpha by priority: disabled 0.4, then pressed and clickable 0.6,
     * otherwise 1. A pressed but non-clickable view stays at full alpha. The method has to be
     * called on every state change for the alpha to follow the state.
     */
    open fun refresh() {
        if (auto) {
            if (!(view as View).isEnabled()) {
                (view as View).setAlpha(DISABLED_ALPHA)
            } else if ((view as View).isPressed() && (view as View).isClickable()) {
                (view as View).setAlpha(PRESSED_ALPHA)
            } else {
                (view as View).setAlpha(FULL_ALPHA)
            }
        }
    }

    private fun hasShadow(): Boolean {
        return shadowRadius > 0
    }

    /**
     * Paints the shadow shape onto the given canvas. The bounds are the view's
     * left/top/right/bottom, which are relative to its parent, so the canvas is expected to be the
     * parent's. The caller's paint is modified: its shadow layer and color stay set after return.
     * Nothing is drawn when ResourceHelper.drawables reports shadows disabled, when the radius is
     * 0 or below, or when the view is not VISIBLE.
     */
    fun drawShadow(canvas: Canvas, paint: Paint) {
        if (ResourceHelper.drawables.isShadowDisabled() ||
            !hasShadow() ||
            (view as View).getVisibility() != View.VISIBLE) {

            return
        }

        shadowRect.left = (view as View).getLeft().toFloat()
        shadowRect.right = (view as View).getRight().toFloat()
        shadowRect.top = (view as View).getTop().toFloat()
        shadowRect.bottom = (view as View).getBottom().toFloat()

        paint.setShadowLayer(shadowRadius, shadowDx.toFloat(), shadowDy.toFloat(), shadowColor)
        paint.setColor(shadowColor)
        // Uses the same cornerRadii as the background, so the shadow outline follows the rounded
        // corners.
        buildCornerPath(shadowRect, shadowPath)
        canvas.drawPath(shadowPath, paint)
    }

    /**
     * Traces a rounded rectangle clockwise into path, starting just right of the top-left corner.
     * cornerRadii holds x/y pairs for top-left 0/1, top-right 2/3, bottom-right 4/5 and
     * bottom-left 6/7, and each corner arc is drawn inside an oval box twice the radius wide. For
     * rect (0,0,100,50) with all radii 10, the path starts at (10,0), runs to (90,0), and arcs
     * inside box (80,0,100,20) from 270° through 90° to (100,10).
     */
    private fun buildCornerPath(rect: RectF, path: Path) {
        path.reset()
        path.moveTo(rect.left + cornerRadii[0], rect.top)
        path.lineTo(rect.right - cornerRadii[2], rect.top)
        topArcRect.left = rect.right - cornerRadii[2] * 2
        topArcRect.right = rect.right
        topArcRect.top = rect.top
        topArcRect.bottom = rect.top + cornerRadii[3] * 2
        path.arcTo(topArcRect, 270f, 90f)
        path.lineTo(rect.right, rect.bottom - cornerRadii[5])
        bottomRightRect.left = rect.right - cornerRadii[4] * 2
        bottomRightRect.right = rect.right
        bottomRightRect.top = rect.bottom - cornerRadii[5] * 2
        bottomRightRect.bottom = rect.bottom
        path.arcTo(bottomRightRect, 0f, 90f)
        path.lineTo(rect.left + cornerRadii[6], rect.bottom)
        bottomLeftRect.left = rect.left
        bottomLeftRect.right = rect.left + cornerRadii[6] * 2
        bottomLeftRect.top = rect.bottom - cornerRadii[7] * 2
        bottomLeftRect.bottom = rect.bottom
        path.arcTo(bottomLeftRect, 90f, 90f)
        path.lineTo(rect.left, rect.top + cornerRadii[1])
        // topArcRect is reused for the top-left arc; this is fine because arcTo has already
        // consumed the top-right box.
        topArcRect.left = rect.left
        topArcRect.right = rect.left + cornerRadii[0] * 2
        topArcRect.top = rect.top
        topArcRect.bottom = rect.top + cornerRadii[1] * 2
        path.arcTo(topArcRect, 180f, 90f)
    }

    /**
     * Builds the five gradients, fills unset states from normal, and assembles the state list.
     * Colors are applied before the list is built so that drawableUnable and the others already
     * hold their fallbacks when addState reads them. Border fallbacks come after the list because
     * strokes are set on the same gradient objects. The final applyStrokes and applyCornerRadii
     * each call updateBackground, which installs the result on the view.
     */
    private fun setup() {
        normalGradient = GradientDrawable()
        pressedGradient = GradientDrawable()
        unableGradient = GradientDrawable()
        checkedGradient = GradientDrawable()
        selectedGradient = GradientDrawable()

        // The background is captured before anything here has called setBackground, so it is the
        // view's own.
        originalBackground = (view as View).getBackground()

        stateDrawable = StateListDrawable()

        applyColors()
        applyGradient()

        // The disabled spec goes first, so a disabled view shows the unable drawable even when it
        // is pressed or checked. The enabled spec goes last and catches every enabled view that
        // matched nothing earlier, so every view state finds an entry.
        stateArray[0] = intArrayOf(-(android.R.attr.state_enabled))
        stateArray[1] = intArrayOf((android.R.attr.state_focused))
        stateArray[2] = intArrayOf((android.R.attr.state_pressed))
        stateArray[3] = intArrayOf((android.R.attr.state_checked))
        stateArray[4] = intArrayOf((android.R.attr.state_selected))
        stateArray[5] = intArrayOf((android.R.attr.state_enabled))

        stateDrawable?.addState(stateArray[0], (if (drawableUnable != null) drawableUnable else unableGradient))
        // Focused and pressed share the pressed drawable. Pressed comes before checked, so a
        // pressed, checked view shows the pressed look.
        stateDrawable?.addState(stateArray[1], (if (drawablePressed != null) drawablePressed else pressedGradient))
        stateDrawable?.addState(stateArray[2], (if (drawablePressed != null) drawablePressed else pressedGradient))
        stateDrawable?.addState(stateArray[3], (if (drawableChecked != null) drawableChecked else checkedGradient))
        stateDrawable?.addState(stateArray[4], (if (drawableSelected != null) drawableSelected else selectedGradient))
        stateDrawable?.addState(stateArray[5], (if (drawableNormal != null) drawableNormal else normalGradient))

        // Unset border widths and colors take the normal values. This happens only here; later
        // changes go through setBorderWidthNormal and setBorderColorNormal.
        if (!borderWidthPressedSet) {
            borderWidthPressed = borderWidthNormal
        }
        if (!borderWidthUnableSet) {
            borderWidthUnable = borderWidthNormal
        }
        if (!borderWidthCheckedSet) {
            borderWidthChecked = borderWidthNormal
        }
        if (!borderWidthSelectedSet) {
            borderWidthSelected = borderWidthNormal
        }

        if (!borderColorPressedSet) {
            borderColorPressed = borderColorNormal
        }
        if (!borderColorUnableSet) {
            borderColorUnable = borderColorNormal
        }
        if (!borderColorCheckedSet) {
            borderColorChecked = borderColorNormal
        }
        if (!borderColorSelectedSet) {
            borderColorSelected = borderColorNormal
        }

        applyStrokes()
        applyCornerRadii()
    }

    /**
     * Copies the normal color, array and drawable into each state that was not given explicitly,
     * then writes each state's colors into its gradient. A color and its array are copied
     * together, so a state with neither value follows normal as a whole. At this stage pressed
     * falls back to normal, whereas setNormalColor and setCheckedColor make an unset pressed state
     * prefer the checked value. The flags stay false, so every later call copies again.
     */
    private fun applyColors() {
        // no config of pressed
        if (!colorPressedSet) {
            colorPressed = colorNormal
            colorPressedArray = colorNormalArray
        }
        if (!drawablePressedSet) {
            drawablePressed = drawableNormal
        }

        if (!colorUnableSet) {
            colorUnable = colorNormal
            colorUnableArray = colorNormalArray
        }
        if (!drawableUnableSet) {
            drawableUnable = drawableNormal
        }

        if (!colorCheckedSet) {
            colorChecked = colorNormal
            colorCheckedArray = colorNormalArray
        }
        if (!drawableCheckedSet) {
            drawableChecked = drawableNormal
        }

        if (!colorSelectedSet) {
            colorSelected = colorNormal
            colorSelectedArray = colorNormalArray
        }
        if (!drawableSelectedSet) {
            drawableSelected = drawableNormal
        }

        // An empty array is treated like a missing one, so the gradient gets the solid color.
        if (colorNormalArray == null || colorNormalArray?.size == 0) {
            normalGradient?.setColor(colorNormal)
        } else {
            // ensureGradient keeps the same instance here, so the list entry does not change.
            normalGradient = ensureGradient(normalGradient, colorNormalArray)
        }
        if (colorPressedArray == null || colorPressedArray?.size == 0) {
            pressedGradient?.setColor(colorPressed)
        } else {
            pressedGradient = ensureGradient(pressedGradient, colorPressedArray)
        }
        if (colorUnableArray == null || colorUnableArray?.size == 0) {
            unableGradient?.setColor(colorUnable)
        } else {
            unableGradient = ensureGradient(unableGradient, colorUnableArray)
        }
        if (colorCheckedArray == null || colorCheckedArray?.size == 0) {
            checkedGradient?.setColor(colorChecked)
        } else {
            checkedGradient = ensureGradient(checkedGradient, colorCheckedArray)
        }
        if (colorSelectedArray == null || colorSelectedArray?.size == 0) {
            selectedGradient?.setColor(colorSelected)
        } else {
            selectedGradient = ensureGradient(selectedGradient, colorSelectedArray)
        }
    }

    /**
     * All five gradients share one type, radius and center. The radius only matters for the radial
     * type.
     */
    private fun applyGradient() {
        normalGradient?.setGradientType(gradientType)
        normalGradient?.setGradientRadius(gradientRadius)
        normalGradient?.setGradientCenter(gradientCenterX, gradientCenterY)

        pressedGradient?.setGradientType(gradientType)
        pressedGradient?.setGradientRadius(gradientRadius)
        pressedGradient?.setGradientCenter(gradientCenterX, gradientCenterY)

        unableGradient?.setGradientType(gradientType)
        unableGradient?.setGradientRadius(gradientRadius)
        unableGradient?.setGradientCenter(gradientCenterX, gradientCenterY)

        checkedGradient?.setGradientType(gradientType)
        checkedGradient?.setGradientRadius(gradientRadius)
        checkedGradient?.setGradientCenter(gradientCenterX, gradientCenterY)

        selectedGradient?.setGradientType(gradientType)
        selectedGradient?.setGradientRadius(gradientRadius)
        selectedGradient?.setGradientCenter(gradientCenterX, gradientCenterY)
    }

    /**
     * Pushes every state's width, color and the shared dash settings into its gradient, then
     * refreshes the installed background.
     */
    private fun applyStrokes() {
        normalGradient?.setStroke(borderWidthNormal, borderColorNormal, borderDashWidth, borderDashGap)
        pressedGradient?.setStroke(borderWidthPressed, borderColorPressed, borderDashWidth, borderDashGap)
        unableGradient?.setStroke(borderWidthUnable, borderColorUnable, borderDashWidth, borderDashGap)
        checkedGradient?.setStroke(borderWidthChecked, borderColorChecked, borderDashWidth, borderDashGap)
        selectedGradient?.setStroke(borderWidthSelected, borderColorSelected, borderDashWidth, borderDashGap)

        updateBackground()
    }

    /**
     * A uniform radius above 0 fills all eight slots; otherwise the four per-corner values are
     * used, each written to both its x and y slot. For example, radius 0 with top-left 8 and
     * bottom-right 4 gives [8,8,0,0,4,4,0,0]. The same array feeds buildCornerPath for the shadow
     * and clip paths.
     */
    private fun applyCornerRadii() {
        if (cornerRadius > 0) {
            for (i in 0..7) {
                cornerRadii[i] = cornerRadius
            }
            pushCornerRadii()
        } else if (cornerRadius <= 0) {
            cornerRadii[0] = cornerRadiusTopLeft
            cornerRadii[1] = cornerRadiusTopLeft
            cornerRadii[2] = cornerRadiusTopRight
            cornerRadii[3] = cornerRadiusTopRight
            cornerRadii[4] = cornerRadiusBottomRight
            cornerRadii[5] = cornerRadiusBottomRight
            cornerRadii[6] = cornerRadiusBottomLeft
            cornerRadii[7] = cornerRadiusBottomLeft
            pushCornerRadii()
        }
    }

    /**
     * Hands the shared radii array to every gradient, then refreshes the background.
     */
    private fun pushCornerRadii() {
        normalGradient?.setCornerRadii(cornerRadii)
        pressedGradient?.setCornerRadii(cornerRadii)
        unableGradient?.setCornerRadii(cornerRadii)
        checkedGradient?.setCornerRadii(cornerRadii)
        selectedGradient?.setCornerRadii(cornerRadii)

        updateBackground()
    }

    /**
     * Installs the state list when any state has a color, color array or drawable, or when any
     * border or corner setting is non-zero. Otherwise it restores originalBackground. Shadow
     * settings play no part in this choice. For example, a view with no ui attributes keeps its
     * own background, while setting only a 1px border switches it to the list.
     */
    private fun updateBackground() {
        val isNoColor = (colorNormal == 0 && colorUnable == 0 && colorPressed == 0 && colorChecked == 0 && colorSelected == 0)
        val isNoColorArray = (colorNormalArray == null && colorUnableArray == null && colorPressedArray == null && colorCheckedArray == null && colorSelectedArray == null)
        val isNoDrawable = (drawableNormal == null && drawablePressed == null && drawableUnable == null && drawableChecked == null && drawableSelected == null)

        val needDrawable = !(isNoColor && isNoColorArray && isNoDrawable)
        val hasBorder = !(borderDashWidth == 0.0F && borderDashGap == 0.0F && borderWidthNormal == 0 && borderWidthPressed == 0 && borderWidthUnable == 0 && borderWidthChecked == 0 && borderWidthSelected == 0
                && borderColorNormal == 0 && borderColorPressed == 0 && borderColorUnable == 0 && borderColorChecked == 0 && borderColorSelected == 0)

        val hasCorners = !(cornerRadius == 0.0F && cornerRadiusTopLeft == 0.0F && cornerRadiusTopRight == 0.0F && cornerRadiusBottomLeft == 0.0F && cornerRadiusBottomRight == 0.0F)

        // The view's background is set again on every call, even when the chosen drawable has not
        // changed.
        currentBackground = if (!(needDrawable || hasCorners || hasBorder)) originalBackground else stateDrawable
        (view as View).setBackground(currentBackground)
    }

    /**
     * Takes x and y in the view's own coordinates; the bounds are widened by the slop on every
     * side. With width 100 and slop 8, x from -8 up to 107 counts as inside, and x = 108 is
     * outside.
     */
    fun isTouchOutside(x: Int, y: Int): Boolean {
        return (x < 0 - touchSlop || x >= view.getWidth()
                + touchSlop
                || y < 0 - touchSlop
                || y >= view.getHeight()
                + touchSlop)
    }

    /**
     * Applies the current orientation and colors to an existing gradient, keeping the same
     * instance so the entries already in the state list stay valid. A new gradient is made only
     * when none exists, which after setup does not happen.
     */
    private fun ensureGradient(gradientDrawable: GradientDrawable?, colorArray: IntArray?): GradientDrawable {
        var gd = gradientDrawable
        if (gd == null) {
            gd = GradientDrawable()
        }

        gd.setOrientation(gradientOrientation)
        gd.setColors(colorArray)

        return gd
    }

    // Returns [type, color, colorArray, drawable] for the given attribute
    private fun readBackgroundState(a: TypedArray, index: Int): Array<Any?> {
        var type: Int = TYPE_NORMAL
        var color: Int = 0
        var colorArray: IntArray? = null
        var drawable: Drawable? = null

        // getResourceId gives 0 when the attribute is a literal color or absent; in that case the
        // color is read directly and 0 means "not given".
        val resId: Int = a.getResourceId(index, 0)

        if (resId == 0) {
            type = TYPE_NORMAL
            color = ResourceAttributeHelper.getColor(a, index, 0)
        } else {
            // The resource's type name chooses the branch. A type other than array, color, mipmap
            // or drawable leaves color 0 and both objects null, which counts as unset.
            val typeName = context.getResources().getResourceTypeName(resId)

            if ("array" == typeName) {
                type = TYPE_NORMAL

                // The same array is read both as strings and as ints, and only the common length
                // is used, so extra entries in either view are dropped.
                val values = context.getResources().getStringArray(resId)
                val aCh = context.getResources().getIntArray(resId)
                val min = Math.min(aCh.size, values.size)

                colorArray = IntArray(min)
                for (i in 0..min - 1) {
                    val value = values.get(i)
                    var ac = aCh.get(i)

                    // A non-empty string entry wins and goes through Color.parseColor, which
                    // throws IllegalArgumentException for text it cannot parse. Otherwise the
                    // integer entry is used.
                    if (!TextUtils.isEmpty(value)) {
                        ac = Color.parseColor(value)
                    }
                    colorArray.set(i, ac)
                }
                type = TYPE_PRESSED
            } else if ("color" == typeName) {
                type = TYPE_NORMAL
                color = ResourceAttributeHelper.getColor(a, index, 0)
            } else if ("mipmap" == typeName || "drawable" == typeName) {
                type = TYPE_UNABLE
                drawable = ResourceAttributeHelper.getDrawable(a, index)
            }
        }

        return arrayOf(type, color, colorArray, drawable)
    }

    /**
     * Maps 0..7 to orientations in 45° steps, starting at TOP_BOTTOM. An absent attribute reads as
     * 0 and gives TOP_BOTTOM. Any other number keeps the LEFT_RIGHT default; for example, 9 gives
     * LEFT_RIGHT.
     */
    private fun readGradientOrientation(a: TypedArray): Orientation {
        var gradientOrientation = Orientation.LEFT_RIGHT

        val orientation = a.getInt(R.styleable.UIView_ui_gradientOrientation, 0)
        when (orientation) {
            (0) -> gradientOrientation = Orientation.TOP_BOTTOM
            (1) -> gradientOrientation = Orientation.TR_BL
            (2) -> gradientOrientation = Orientation.RIGHT_LEFT
            (3) -> gradientOrientation = Orientation.BR_TL
            (4) -> gradientOrientation = Orientation.BOTTOM_TOP
            (5) -> gradientOrientation = Orientation.BL_TR
            (6) -> gradientOrientation = Orientation.LEFT_RIGHT
            (7) -> gradientOrientation = Orientation.TL_BR
        }
        return gradientOrientation
    }

    /**
     * One-shot listener that runs after the first global layout, once the size is known. It
     * removes itself first, so later size changes do not recompute anything here.
     */
    private fun addOnGlobalLayoutListener() {
        view.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                // Below Lollipop, each radius slot above half the height is capped. A height of 40
                // caps every slot at 20, so a corner of 30 becomes 20. Only the shared cornerRadii
                // array is changed, and no push to the gradients follows here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    val radius = view.getHeight() / 2.0f
                    for (i in 0..cornerRadii.size - 1) {
                        if (cornerRadii[i] > radius) {
                            cornerRadii[i] = radius
                        }
                    }
                }
                // A radius that is still -1 from the attributes, or any value of 0 or below,
                // becomes half of the smaller side: 200x80 gives 40. setGradientRadius then
                // reapplies it to every gradient.
                if (gradientRadius <= 0) {
                    val radius = Math.min(view.getWidth(), view.getHeight()) / 2.0f
                    setGradientRadius(radius)
                }
            }
        })
    }

    /**
     * @return gradientRadius
     */
    fun getGradientRadius(): Float {
        return gradientRadius
    }

    /**
     * @return gradientCenterX
     */
    fun getGradientCenterX(): Float {
        return gradientCenterX
    }

    /**
     * @return gradientCenterY
     */
    fun getGradientCenterY(): Float {
        return gradientCenterY
    }

    /**
     * @return gradientType
     */
    fun getGradientType(): Int {
        return gradientType
    }

    /**
     * Applies to all five gradients at once and then refreshes the background.
     */
    fun setGradientRadius(r: Float) {
        gradientRadius = r
        applyGradient()
        updateBackground()
    }

    fun setGradientCenterX(x: Float) {
        gradientCenterX = x
        applyGradient()
        updateBackground()
    }

    fun setGradientCenterY(y: Float) {
        gradientCenterY = y
        applyGradient()
        updateBackground()
    }

    fun setGradientType(t: Int) {
        // Values outside 0..2 fall back to 0; for example, 5 becomes 0.
        gradientType = if (t < 0 || t > 2) 0 else t
        applyGradient()
        updateBackground()
    }

    fun setGradientOrientation(orientation: Orientation) {
        gradientOrientation = orientation
        applyGradient()
        updateBackground()
    }

    /**
     * Sets all five solid colors and marks the four non-normal states as explicit, so a later
     * setNormalColor leaves them alone. The colors go into the existing gradient objects, so the
     * list needs no rebuild.
     */
    fun setColors(
            normal: Int,
            pressed: Int,
            unable: Int,
            checked: Int,
            selected: Int) {
        colorNormal = normal
        colorPressed = pressed
        colorUnable = unable
        colorChecked = checked
        colorSelected = selected

        colorPressedSet = true
        colorUnableSet = true
        colorCheckedSet = true
        colorSelectedSet = true

        normalGradient?.setColor(colorNormal)
        pressedGradient?.setColor(colorPressed)
        unableGradient?.setColor(colorUnable)
        checkedGradient?.setColor(colorChecked)
        selectedGradient?.setColor(colorSelected)

        updateBackground()
    }

    /**
     * ensureGradient keeps each gradient instance and applies the arrays with the current
     * orientation. Strokes, radii and gradient settings are then reapplied to all states, and each
     * step ends in its own updateBackground.
     */
    fun setColorArrays(
            normalArray: IntArray,
            pressedArray: IntArray,
            unableArray: IntArray,
            checkedArray: IntArray,
            selectedArray: IntArray) {
        colorNormalArray = normalArray
        colorPressedArray = pressedArray
        colorUnableArray = unableArray
        colorCheckedArray = checkedArray
        colorSelectedArray = selectedArray

        colorPressedSet = true
        colorUnableSet = true
        colorCheckedSet = true
        colorSelectedSet = true

        normalGradient = ensureGradient(normalGradient, normalArray)
        pressedGradient = ensureGradient(pressedGradient, pressedArray)
        unableGradient = ensureGradient(unableGradient, unableArray)
        checkedGradient = ensureGradient(checkedGradient, checkedArray)
        selectedGradient = ensureGradient(selectedGradient, selectedArray)

        applyStrokes()
        applyCornerRadii()
        applyGradient()

        updateBackground()
    }

    /**
     * The new drawables are placed into a new list by rebuildStateList, and updateBackground
     * installs it on the view.
     */
    fun setDrawables(
            normal: Drawable,
            pressed: Drawable,
            unable: Drawable,
            checked: Drawable,
            selected: Drawable) {
        drawableNormal = normal
        drawablePressed = pressed
        drawableUnable = unable
        drawableChecked = checked
        drawableSelected = selected

        drawablePressedSet = true
        drawableUnableSet = true
        drawableCheckedSet = true
        drawableSelectedSet = true

        rebuildStateList()

        updateBackground()
    }

    /**
     * @return colorNormal
     */
    fun getColorNormal(): Int {
        return colorNormal
    }

    /**
     * @return colorPressed
     */
    fun getColorPressed(): Int {
        return colorPressed
    }

    /**
     * @return colorUnable
     */
    fun getColorUnable(): Int {
        return colorUnable
    }

    /**
     * @return colorChecked
     */
    fun getColorChecked(): Int {
        return colorChecked
    }

    /**
     * @return colorSelected
     */
    fun getColorSelected(): Int {
        return colorSelected
    }

    /**
     * @return colorNormalArray
     */
    fun getColorNormalArray(): IntArray? {
        return colorNormalArray
    }

    /**
     * @return colorPressedArray
     */
    fun getColorPressedArray(): IntArray? {
        return colorPressedArray
    }

    /**
     * @return colorUnableArray
     */
    fun getColorUnableArray(): IntArray? {
        return colorUnableArray
    }

    /**
     * @return colorCheckedArray
     */
    fun getColorCheckedArray(): IntArray? {
        return colorCheckedArray
    }

    /**
     * @return colorSelectedArray
     */
    fun getColorSelectedArray(): IntArray? {
        return colorSelectedArray
    }

    /**
     * @return drawableNormal
     */
    fun getDrawableNormal(): Drawable? {
        return drawableNormal
    }

    /**
     * @return drawablePressed
     */
    fun getDrawablePressed(): Drawable? {
        return drawablePressed
    }

    /**
     * @return drawableUnable
     */
    fun getDrawableUnable(): Drawable? {
        return drawableUnable
    }

    /**
     * @return drawableChecked
     */
    fun getDrawableChecked(): Drawable? {
        return drawableChecked
    }

    /**
     * @return drawableSelected
     */
    fun getDrawableSelected(): Drawable? {
        return drawableSelected
    }

    /**
     * Marks normal as explicit and copies it into every state not given explicitly. An unset
     * pressed state takes the checked color when checked is explicit. For example, after
     * setCheckedColor(blue), setNormalColor(red) gives pressed blue, and unable and selected red.
     */
    fun setNormalColor(normal: Int) {
        colorNormal = normal
        colorNormalSet = true

        if (!colorPressedSet) {
            colorPressed = (if (colorCheckedSet) colorChecked else normal)
            pressedGradient?.setColor(colorPressed)
        }
        if (!colorUnableSet) {
            colorUnable = colorNormal
            unableGradient?.setColor(colorUnable)
        }
        if (!colorCheckedSet) {
            colorChecked = colorNormal
            checkedGradient?.setColor(colorChecked)
        }
        if (!colorSelectedSet) {
            colorSelected = colorNormal
            selectedGradient?.setColor(colorSelected)
        }

        normalGradient?.setColor(colorNormal)
        updateBackground()
    }

    /**
     * Array counterpart of setNormalColor: unset states take the new array, and unset pressed
     * prefers the checked array when checked is explicit. Strokes, radii and gradient settings are
     * then reapplied to all five gradients.
     */
    fun setNormalColorArray(colorNormalArray: IntArray) {
        this.colorNormalArray = colorNormalArray
        colorNormalSet = true

        if (!colorPressedSet) {
            colorPressedArray = (if (colorCheckedSet) colorCheckedArray else colorNormalArray)
            pressedGradient = ensureGradient(pressedGradient, colorPressedArray)
        }
        if (!colorUnableSet) {
            // this. is needed because the parameter has the same name as the field; both refer to
            // the same array here.
            colorUnableArray = this.colorNormalArray
            unableGradient = ensureGradient(unableGradient, colorUnableArray)
        }
        if (!colorCheckedSet) {
            colorCheckedArray = this.colorNormalArray
            checkedGradient = ensureGradient(checkedGradient, colorCheckedArray)
        }
        if (!colorSelectedSet) {
            colorSelectedArray = this.colorNormalArray
            selectedGradient = ensureGradient(selectedGradient, colorSelectedArray)
        }

        normalGradient = ensureGradient(normalGradient, this.colorNormalArray)

        applyStrokes()
        applyCornerRadii()
        applyGradient()

        updateBackground()
    }

    /**
     * Drawable counterpart of setNormalColor, including the pressed-follows-checked rule. The list
     * is rebuilt because drawables enter it by reference.
     */
    fun setNormalDrawable(drawableNormal: Drawable) {
        this.drawableNormal = drawableNormal
        drawableNormalSet = true

        if (!drawablePressedSet) {
            drawablePressed = (if (drawableCheckedSet) drawableChecked else drawableNormal)
        }
        if (!drawableUnableSet) {
            drawableUnable = this.drawableNormal
        }
        if (!drawableCheckedSet) {
            drawableChecked = this.drawableNormal
        }
        if (!drawableSelectedSet) {
            drawableSelected = this.drawableNormal
        }

        rebuildStateList()

        updateBackground()
    }

    /**
     * Changes only the pressed state; no other state copies from pressed.
     */
    fun setPressedColor(pressed: Int) {
        colorPressed = pressed
        colorPressedSet = true

        pressedGradient?.setColor(colorPressed)
        updateBackground()
    }

    /**
     * Only the pressed gradient gets the new colors, but strokes, radii and gradient settings are
     * reapplied to every state.
     */
    fun setPressedColorArray(colorPressedArray: IntArray) {
        this.colorPressedArray = colorPressedArray
        colorPressedSet = true

        pressedGradient = ensureGradient(pressedGradient, colorPressedArray)

        applyStrokes()
        applyCornerRadii()
        applyGradient()

        updateBackground()
    }

    /**
     * Stored by reference, so the list must be rebuilt to show it.
     */
    fun setPressedDrawable(drawablePressed: Drawable) {
        this.drawablePressed = drawablePressed
        drawablePressedSet = true

        rebuildStateList()

        updateBackground()
    }

    /**
     * Changes only the disabled state's gradient color.
     */
    fun setUnableColor(unable: Int) {
        colorUnable = unable
        colorUnableSet = true

        unableGradient?.setColor(colorUnable)
        updateBackground()
    }

    fun setUnableDrawable(drawableUnable: Drawable) {
        this.drawableUnable = drawableUnable
        drawableUnableSet = true

        rebuildStateList()

        updateBackground()
    }

    /**
     * Gives the disabled state its own gradient colors, then reapplies shared settings to all
     * states.
     */
    fun setUnableColorArray(colorUnableArray: IntArray) {
        this.colorUnableArray = colorUnableArray
        colorUnableSet = true

        unableGradient = ensureGradient(unableGradient, colorUnableArray)

        applyStrokes()
        applyCornerRadii()
        applyGradient()

        updateBackground()
    }

    /**
     * An unset pressed state follows the checked color. The flag was set just above, so pressed
     * always takes the new checked color here. For example, setCheckedColor(green) with pressed
     * unset makes pressed green too.
     */
    fun setCheckedColor(checked: Int) {
        colorChecked = checked
        colorCheckedSet = true

        checkedGradient?.setColor(colorChecked)
        if (!colorPressedSet) {
            colorPressed = (if (colorCheckedSet) colorChecked else colorNormal)
            pressedGradient?.setColor(colorPressed)
        }
        updateBackground()
    }

    /**
     * Affects only the selected state; no other state copies from selected.
     */
    fun setSelectedColor(selected: Int) {
        colorSelected = selected
        colorSelectedSet = true

        selectedGradient?.setColor(colorSelected)
        updateBackground()
    }

    /**
     * Like setCheckedColor, an unset pressed state takes the new checked array.
     */
    fun setCheckedColorArray(colorCheckedArray: IntArray) {
        this.colorCheckedArray = colorCheckedArray
        colorCheckedSet = true

        checkedGradient = ensureGradient(checkedGradient, colorCheckedArray)
        if (!colorPressedSet) {
            colorPressedArray = (if (colorCheckedSet) this.colorCheckedArray else colorNormalArray)
            pressedGradient = ensureGradient(pressedGradient, colorPressedArray)
        }

        applyStrokes()
        applyCornerRadii()
        applyGradient()

        updateBackground()
    }

    /**
     * Only the selected gradient gets new colors; the shared settings are then reapplied to every
     * state.
     */
    fun setSelectedColorArray(colorSelectedArray: IntArray) {
        this.colorSelectedArray = colorSelectedArray
        colorSelectedSet = true

        selectedGradient = ensureGradient(selectedGradient, colorSelectedArray)

        applyStrokes()
        applyCornerRadii()
        applyGradient()

        updateBackground()
    }

    /**
     * An unset pressed drawable follows the checked one, which matches the pressed-follows-checked
     * rule for colors.
     */
    fun setCheckedDrawable(drawableChecked: Drawable) {
        this.drawableChecked = drawableChecked
        drawableCheckedSet = true

        if (!drawablePressedSet) {
            drawablePressed = drawableChecked
        }
        rebuildStateList()

        updateBackground()
    }

    fun setSelectedDrawable(drawableSelected: Drawable) {
        this.drawableSelected = drawableSelected
        drawableSelectedSet = true

        rebuildStateList()

        updateBackground()
    }

    /**
     * Builds a new list in the same state order as setup rather than editing entries in place. The
     * view keeps drawing the previous list until the following updateBackground call.
     */
    private fun rebuildStateList() {
        stateDrawable = StateListDrawable()
        stateDrawable?.addState(stateArray[0], (if (drawableUnable != null) drawableUnable else unableGradient))
        stateDrawable?.addState(stateArray[1], (if (drawablePressed != null) drawablePressed else pressedGradient))
        stateDrawable?.addState(stateArray[2], (if (drawablePressed != null) drawablePressed else pressedGradient))
        stateDrawable?.addState(stateArray[3], (if (drawableChecked != null) drawableChecked else checkedGradient))
        stateDrawable?.addState(stateArray[4], (if (drawableSelected != null) drawableSelected else selectedGradient))
        stateDrawable?.addState(stateArray[5], (if (drawableNormal != null) drawableNormal else normalGradient))
    }

    // --------------------------------------
    // shadow
    // --------------------------------------
    fun setShadowRadius(radius: Float) {
        // A radius above 0 enables drawShadow; updateBackground ignores shadow fields, so this
        // call only sets the same background again.
        shadowRadius = radius

        updateBackground()
    }

    fun getShadowRadius(): Float {
        return shadowRadius
    }

    /**
     * The shadow is painted on the parent's canvas, so the parent is the view that gets
     * invalidated.
     */
    fun setShadowColor(color: Int) {
        shadowColor = color

        (view.getParent() as? ViewGroup)?.postInvalidate()
    }

    fun getShadowColor(): Int {
        return shadowColor
    }

    fun setShadowDx(dx: Int) {
        shadowDx = dx

        updateBackground()
    }

    fun getShadowDx(): Int {
        return shadowDx
    }

    fun setShadowDy(dy: Int) {
        shadowDy = dy

        updateBackground()
    }

    fun getShadowDy(): Int {
        return shadowDy
    }

    // --------------------------------------
    // border
    // --------------------------------------
    fun setBorderWidthNormal(width: Int) {
        borderWidthNormal = width

        if (!borderWidthPressedSet) {
            borderWidthPressed = (if (borderWidthCheckedSet) borderWidthChecked else width)
            applyPressedStroke()
        }
        if (!borderWidthUnableSet) {
            borderWidthUnable = borderWidthNormal
            applyUnableStroke()
        }
        if (!borderWidthCheckedSet) {
            borderWidthChecked = borderWidthNormal
            applyCheckedStroke()
        }
        if (!borderWidthSelectedSet) {
            borderWidthSelected = borderWidthNormal
            applySelectedStroke()
        }

        applyNormalStroke()
    }

    fun getBorderWidthNormal(): Int {
        return borderWidthNormal
    }

    /**
     * Color counterpart of setBorderWidthNormal, with the same pressed-follows-checked rule.
     */
    fun setBorderColorNormal(color: Int) {
        borderColorNormal = color

        if (!borderColorPressedSet) {
            borderColorPressed = (if (borderColorCheckedSet) borderColorChecked else color)
            applyPressedStroke()
        }
        if (!borderColorUnableSet) {
            borderColorUnable = borderColorNormal
            applyUnableStroke()
        }
        if (!borderColorCheckedSet) {
            borderColorChecked = borderColorNormal
            applyCheckedStroke()
        }
        if (!borderColorSelectedSet) {
            borderColorSelected = borderColorNormal
            applySelectedStroke()
        }

        applyNormalStroke()
    }

    fun getBorderColorNormal(): Int {
        return borderColorNormal
    }

    /**
     * Marks pressed as explicit, so later normal or checked width changes leave it alone.
     */
    fun setBorderWidthPressed(width: Int) {
        borderWidthPressed = width
        borderWidthPressedSet = true

        applyPressedStroke()
    }

    fun getBorderWidthPressed(): Int {
        return borderWidthPressed
    }

    fun setBorderColorPressed(color: Int) {
        borderColorPressed = color
        borderColorPressedSet = true

        applyPressedStroke()
    }

    fun getBorderColorPressed(): Int {
        return borderColorPressed
    }

    /**
     * An unset pressed border color takes the checked color. Only the checked stroke is pushed
     * here, so the pressed gradient shows that color after its next applyPressedStroke or
     * applyStrokes.
     */
    fun setBorderColorChecked(color: Int) {
        borderColorChecked = color
        borderColorCheckedSet = true

        if (!borderColorPressedSet) {
            borderColorPressed = color
        }

        applyCheckedStroke()
    }

    fun getBorderColorChecked(): Int {
        return borderColorChecked
    }

    /**
     * Affects only the selected stroke.
     */
    fun setBorderColorSelected(color: Int) {
        borderColorSelected = color
        borderColorSelectedSet = true

        applySelectedStroke()
    }

    fun getBorderColorSelected(): Int {
        return borderColorSelected
    }

    /**
     * An unset pressed width takes the checked width and is stored. As with setBorderColorChecked,
     * only the checked stroke is pushed here.
     */
    fun setBorderWidthChecked(width: Int) {
        borderWidthChecked = width
        borderWidthCheckedSet = true

        if (!borderWidthPressedSet) {
            borderWidthPressed = width
        }

        applyCheckedStroke()
    }

    fun getBorderWidthChecked(): Int {
        return borderWidthChecked
    }

    fun setBorderWidthSelected(width: Int) {
        borderWidthSelected = width
        borderWidthSelectedSet = true

        applySelectedStroke()
    }

    fun getBorderWidthSelected(): Int {
        return borderWidthSelected
    }

    /**
     * Marks the disabled width as explicit and pushes only that stroke.
     */
    fun setBorderWidthUnable(width: Int) {
        borderWidthUnable = width
        borderWidthUnableSet = true

        applyUnableStroke()
    }

    fun getBorderWidthUnable(): Int {
        return borderWidthUnable
    }

    fun setBorderColorUnable(color: Int) {
        borderColorUnable = color
        borderColorUnableSet = true

        applyUnableStroke()
    }

    fun getBorderColorUnable(): Int {
        return borderColorUnable
    }

    /**
     * Marks the four non-normal widths as explicit and pushes all strokes in one applyStrokes
     * call.
     */
    fun setBorderWidths(
            normal: Int,
            pressed: Int,
            unable: Int,
            checked: Int,
            selected: Int) {
        borderWidthNormal = normal
        borderWidthPressed = pressed
        borderWidthUnable = unable
        borderWidthChecked = checked
        borderWidthSelected = selected

        borderWidthPressedSet = true
        borderWidthUnableSet = true
        borderWidthCheckedSet = true
        borderWidthSelectedSet = true

        applyStrokes()
    }

    /**
     * Color counterpart of setBorderWidths.
     */
    fun setBorderColors(
            normal: Int,
            pressed: Int,
            unable: Int,
            checked: Int,
            selected: Int) {
        borderColorNormal = normal
        borderColorPressed = pressed
        borderColorUnable = unable
        borderColorChecked = checked
        borderColorSelected = selected

        borderColorPressedSet = true
        borderColorUnableSet = true
        borderColorCheckedSet = true
        borderColorSelectedSet = true

        applyStrokes()
    }

    /**
     * The dash settings are shared, so every stroke is reapplied.
     */
    fun setBorderDashWidth(width: Float) {
        borderDashWidth = width

        applyStrokes()
    }

    fun getBorderDashWidth(): Float {
        return borderDashWidth
    }

    fun setBorderDashGap(gap: Float) {
        borderDashGap = gap

        applyStrokes()
    }

    fun getBorderDashGap(): Float {
        return borderDashGap
    }

    fun setBorderDash(width: Float, gap: Float) {
        borderDashWidth = width
        borderDashGap = gap

        applyStrokes()
    }

    /**
     * Each helper pushes one state's stroke with the shared dash settings, then refreshes the
     * background.
     */
    private fun applyNormalStroke() {
        normalGradient?.setStroke(borderWidthNormal, borderColorNormal, borderDashWidth, borderDashGap)
        updateBackground()
    }

    private fun applyPressedStroke() {
        pressedGradient?.setStroke(borderWidthPressed, borderColorPressed, borderDashWidth, borderDashGap)
        updateBackground()
    }

    private fun applyUnableStroke() {
        unableGradient?.setStroke(borderWidthUnable, borderColorUnable, borderDashWidth, borderDashGap)
        updateBackground()
    }

    private fun applyCheckedStroke() {
        checkedGradient?.setStroke(borderWidthChecked, borderColorChecked, borderDashWidth, borderDashGap)
        updateBackground()
    }

    private fun applySelectedStroke() {
        selectedGradient?.setStroke(borderWidthSelected, borderColorSelected, borderDashWidth, borderDashGap)
        updateBackground()
    }

    // --------------------------------------
    // corner
    // --------------------------------------
    open fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        applyCornerRadii()
    }

    open fun getCornerRadius(): Float {
        return cornerRadius
    }

    open fun setCornerRadiusTopLeft(radius: Float) {
        // Clearing the uniform radius makes applyCornerRadii take the per-corner branch. The other
        // corners keep their own stored values, not the old uniform radius: after
        // setCornerRadius(12), setCornerRadiusTopLeft(6) leaves the other three at their
        // per-corner values, which are 0 if never set.
        cornerRadius = 0.0F
        cornerRadiusTopLeft = radius
        applyCornerRadii()
    }

    open fun getCornerRadiusTopLeft(): Float {
        return cornerRadiusTopLeft
    }

    open fun setCornerRadiusTopRight(radius: Float) {
        cornerRadius = 0.0F
        cornerRadiusTopRight = radius
        applyCornerRadii()
    }

    open fun getCornerRadiusTopRight(): Float {
        return cornerRadiusTopRight
    }

    open fun setCornerRadiusBottomRight(radius: Float) {
        cornerRadius = 0.0F
        cornerRadiusBottomRight = radius
        applyCornerRadii()
    }

    open fun getCornerRadiusBottomRight(): Float {
        return cornerRadiusBottomRight
    }

    open fun setCornerRadiusBottomLeft(radius: Float) {
        cornerRadius = 0.0F
        cornerRadiusBottomLeft = radius
        applyCornerRadii()
    }

    open fun getCornerRadiusBottomLeft(): Float {
        return cornerRadiusBottomLeft
    }

    /**
     * Replaces all four per-corner radii at once and drops the uniform radius.
     */
    open fun setCornerRadius(
            topLeft: Float,
            topRight: Float,
            bottomRight: Float,
            bottomLeft: Float) {
        cornerRadius = 0.0F
        cornerRadiusTopLeft = topLeft
        cornerRadiusTopRight = topRight
        cornerRadiusBottomRight = bottomRight
        cornerRadiusBottomLeft = bottomLeft
        applyCornerRadii()
    }

    fun isClipCorners(): Boolean {
        return clipCorners
    }

    /**
     * Nothing is invalidated here, so the change shows on the next draw.
     */
    fun setClipCorners(clip: Boolean) {
        clipCorners = clip
    }

    /**
     * Clips the canvas to the rounded-corner path of the view's drawing rect, which includes the
     * scroll offset. The clip affects only what is drawn on this canvas after the call. A null
     * canvas is left unclipped.
     */
    open fun dispatchDraw(canvas: Canvas?) {
        if (!clipCorners) {
            return
        }

        view.getDrawingRect(drawingRect)
        // A new RectF is allocated on each call; the path itself reuses clipPath.
        val rect = RectF(drawingRect)
        buildCornerPath(rect, clipPath)

        canvas?.clipPath(clipPath)
    }
}
