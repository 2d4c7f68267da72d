/*
 * A LinearLayout that shows one of two background drawables taken from the NightChange styleable,
 * chosen by SkinManager's night-mode flag. The background is applied once when the view is built.
 * It is applied again whenever a NovelNightEvent arrives while the view is attached, because the
 * view registers with the event bus on attach and unregisters on detach. If the drawable for the
 * current mode is missing, the existing background is left in place.
 */
package com.baidu.searchbox.discovery.novel.view.night;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.event.NovelNightEvent;

import rx.functions.Action1;

/**
 * 支持夜间模式的LinearLayout控件
 */
public class NovelNightLinearLayout extends LinearLayout implements Action1<NovelNightEvent> {

    /**
     * Both drawables stay null when the view is built from code without attributes, so this class
     * then never changes the background.
     */
    private Drawable normalBg;
    private Drawable nightBg;

    public NovelNightLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public NovelNightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NovelNightLinearLayout(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NightChange);
            normalBg = typedArray.getDrawable(R.styleable.NightChange_normalBg);
            nightBg = typedArray.getDrawable(R.styleable.NightChange_nightBg);
            typedArray.recycle();
        } else {
            normalBg = null;
            nightBg = null;
        }
        // Runs during construction so the view has the right background before any night event
        // arrives.
        setViewStatus();
    }

    private void setViewStatus() {
        try {
            boolean isNight = SkinManager.isNightMode();

            // A null drawable for the active mode means no call at all, so the view keeps whatever
            // background it had before, possibly the other mode's drawable.
            if (true == isNight) {//夜间
                if (null != nightBg) {
                    setBackground(nightBg);
                }
            } else {
                if (null != normalBg) {
                    setBackground(normalBg);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the mode or setting the background is printed and
            // swallowed, leaving the background unchanged.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so a detached view stops receiving
        // night events.
        EventBusWrapper.unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusWrapper.registerOnMainThread(this, NovelNightEvent.class, this);
    }

    @Override
    public void call(NovelNightEvent event) {
        // The event's content is never read; its arrival alone triggers a fresh check of the
        // current mode.
        if (null == event) {
            return;
        }
        setViewStatus();
    }
}
