/*
 * A TextView that sets its text color to one of two colors from the NightChange styleable, chosen
 * by SkinManager's night-mode flag. The color is applied once when the view is built and again on
 * each NovelNightEvent received while the view is attached. The view registers with the event bus
 * on attach and unregisters on detach. A color value of 0 counts as unset and leaves the current
 * text color alone.
 */
package com.baidu.searchbox.discovery.novel.view.night;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.event.NovelNightEvent;

import rx.functions.Action1;

/**
 * 支持夜间模式的TextView控件
 */
public class NovelNightTextView extends TextView implements Action1<NovelNightEvent> {

    private int normalColor;
    private int nightColor;

    public NovelNightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public NovelNightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NovelNightTextView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NightChange);
            // 0 is the fallback when an attribute is absent, so a color whose value is exactly 0
            // cannot be told apart from a missing one and is never applied.
            normalColor = typedArray.getColor(R.styleable.NightChange_normalColor, 0);
            nightColor = typedArray.getColor(R.styleable.NightChange_nightColor, 0);
            typedArray.recycle();
        } else {
            normalColor = 0;
            nightColor = 0;
        }

        setViewColor();
    }

    private void setViewColor() {
        try {
            boolean isNight = SkinManager.isNightMode();

            if (true == isNight) {//夜间
                // Example: in night mode with nightColor 0 and normalColor 0xFF333333,
                // setTextColor is not called, so the text keeps its previous color.
                if (0 != nightColor) {
                    setTextColor(nightColor);
                }
            } else {
                if (0 != normalColor) {
                    setTextColor(normalColor);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the text color simply stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusWrapper.unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on every attach and is undone in onDetachedFromWindow, so only
        // attached views follow mode changes.
        EventBusWrapper.registerOnMainThread(this, NovelNightEvent.class, this);
    }

    @Override
    public void call(NovelNightEvent event) {
        if (null == event) {
            return;
        }
        setViewColor();
    }
}
