/*
 * Base class for slider renderers. It holds the drawing state: tick count and labels, colours,
 * sizes, paints, shadow settings and the current index. Subclasses supply drawing and geometry
 * through the abstract methods, which SliderBar uses for layout, hit-testing and clamping.
 * Defaults come from app resources when the object is built. applyAttributes then overlays any
 * values that SliderBar collected in its Bundle under the KEY_ constants.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.swan.apps.R;

public abstract class SliderBarRenderer {
    public static final String KEY_BAR_BG_COLOR = "bar_bg_color";
    public static final String KEY_BAR_BG_HEIGHT = "bar_bg_height";
    public static final String KEY_BAR_LINE_COLOR = "bar_line_color";
    public static final String KEY_CURRENT_INDEX = "current_index";
    public static final String KEY_SHADOW_COLOR = "shadow_color";
    public static final String KEY_SHOW_SHADOW = "show_shadow";
    public static final String KEY_TEXT_ARRAY = "text_array";
    public static final String KEY_TEXT_COLOR = "text_color";
    public static final String KEY_TEXT_SIZE = "text_size";
    public static final String KEY_THUMB_COLOR_NORMAL = "thumb_color_normal";
    public static final String KEY_THUMB_COLOR_PRESSED = "thumb_color_pressed";
    public static final String KEY_TICK_COUNT = "tick_count";
    abstract void drawBar(Canvas canvas);

    /**
     * Draws the thumb at the given centre, with the boolean telling whether it is pressed.
     */
    abstract void drawThumb(float f, float f2, boolean z, Canvas canvas);

    abstract void drawTicksAndTexts(int i, Canvas canvas);

    abstract float getThumbRadius();

    abstract void readTypedArray(TypedArray typedArray);

    /**
     * Matches SliderBar's default of 4 ticks, so the two agree when no tick count is set.
     */
    int tickCount = 4;
    String[] tickTexts = {"小", "中", "大", "特大"};
    /**
     * The resource defaults are read while the object is being built, so the app context must
     * already be available through AppRuntime.
     */
    float barBgHeight = AppRuntime.getAppContext().getResources().getDimensionPixelSize(R.dimen.font_setting_default_bar_bg_height);
    int textSize = 32;
    int textColor = AppRuntime.getAppContext().getResources().getColor(R.color.GC4);
    int barBgColor = AppRuntime.getAppContext().getResources().getColor(R.color.GC33);
    int shadowColor = AppRuntime.getAppContext().getResources().getColor(R.color.BC145);
    int thumbColorNormal = AppRuntime.getAppContext().getResources().getColor(R.color.GC16);
    int thumbColorPressed = AppRuntime.getAppContext().getResources().getColor(R.color.GC16);
    int barLineColor = AppRuntime.getAppContext().getResources().getColor(R.color.BC132);
    Paint barBgPaint = new Paint();
    Paint textPaint = new Paint();
    Paint linePaint = new Paint();
    Paint thumbPaint = new Paint();
    boolean showShadow = true;
    int currentIndex = 0;
    View view;

    /**
     * SliderBar passes the touch x and the bar's start and end, and applies the result only when
     * it is positive.
     */
    abstract float clampToBar(float f, float f2, float f3);

    abstract float getThumbHalfHeight();

    abstract float getThumbHalfWidth();

    abstract float getTickSpacing();

    abstract int getMinHeight();

    abstract int getMinWidth();

    abstract float getXCoordinate();

    abstract float getYCoordinate();

    public SliderBarRenderer(View view) {
        this.view = view;
    }

    /**
     * Each key missing from the Bundle keeps the current value, so repeated calls only change what
     * was set. The label array is replaced only when present; an empty array still replaces it.
     */
    protected void applyAttributes(Bundle data) {
        this.tickCount = data.getInt(KEY_TICK_COUNT, this.tickCount);
        String[] textArray = data.getStringArray(KEY_TEXT_ARRAY);
        if (textArray != null) {
            this.tickTexts = textArray;
        }
        this.barBgHeight = data.getFloat(KEY_BAR_BG_HEIGHT, this.barBgHeight);
        this.barBgColor = data.getInt(KEY_BAR_BG_COLOR, this.barBgColor);
        this.barLineColor = data.getInt(KEY_BAR_LINE_COLOR, this.barLineColor);
        this.textSize = data.getInt(KEY_TEXT_SIZE, this.textSize);
        this.textColor = data.getInt(KEY_TEXT_COLOR, this.textColor);
        this.thumbColorNormal = data.getInt(KEY_THUMB_COLOR_NORMAL, this.thumbColorNormal);
        this.thumbColorPressed = data.getInt(KEY_THUMB_COLOR_PRESSED, this.thumbColorPressed);
        this.showShadow = data.getBoolean(KEY_SHOW_SHADOW, this.showShadow);
        this.shadowColor = data.getInt(KEY_SHADOW_COLOR, this.shadowColor);
        this.currentIndex = data.getInt(KEY_CURRENT_INDEX, this.currentIndex);
    }

    /**
     * Rebinds the view after construction; SliderBar passes itself both here and to the
     * constructor.
     */
    protected void attachTo(SliderBar sliderBar) {
        this.view = sliderBar;
    }

    /**
     * Keeps the highlighted index in step with the slider after a tap or drag. setThumbIndex
     * instead reaches this field through KEY_CURRENT_INDEX on the next applyAttributes.
     */
    protected void setCurrentIndex(int index) {
        this.currentIndex = index;
    }
}
