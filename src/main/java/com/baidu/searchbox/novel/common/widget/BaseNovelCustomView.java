/*
 * Provides a RelativeLayout base whose constructor runs a fixed setup order: attributes are read,
 * the layout resource is inflated into this view, then the subclass hooks for finding views,
 * loading data, applying the first night-mode styling and wiring listeners run in turn. Subclasses
 * that return true from autoHandleThemeChangeEvent get onNightModeChanged re-run on each
 * ReaderAdBridgePlaceholder event from the event bus. That subscription is tied to window attach
 * and detach, so it is held only while the view is attached.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.common.utils.NovelNightModeUtils;
import com.baidu.searchbox.story.ReaderAdBridge;

import rx.functions.Action1;

public abstract class BaseNovelCustomView extends RelativeLayout implements View.OnClickListener {

    public Context mContext;

    /**
     * Every hook runs from this superclass constructor, so a subclass field initializer is applied
     * only after the hooks return and would overwrite a value a hook stored in that field.
     */
    public BaseNovelCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs before init, so mContext is still null and no children are inflated yet; subclasses
        // should only read the AttributeSet here.
        initAttrs(attrs);

        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // A return of 0 skips inflation, leaving initView to build or find children itself;
        // loadViewLayout is called twice, so it must return the same id both times.
        if (loadViewLayout() != 0) {
            // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout
            // and findViewById in initView can reach it.
            LayoutInflater.from(mContext).inflate(loadViewLayout(), this, true);
        }

        initView();

        initData();

        // Runs after initView and initData so the styling sees the views they set up; the default
        // is true.
        if (needOnNightModeChangedWhenInit()) {
            onNightModeChanged();
        }

        initListener();

        // Registers here only if already attached to a window; otherwise onAttachedToWindow
        // registers, unregistering first.
        if (autoHandleThemeChangeEvent() && getWindowToken() != null) {
            registerReaderThemeChangeEvent();
        }

    }

    /**
     * 加载布局，返回布局资源 id，为 0 时不加载
     *
     * @return 布局资源 id
     */
    protected abstract int loadViewLayout();


    /**
     * 初始化View
     */
    protected abstract void initView();


    /**
     * 初始化属性，通过在XML中配置属性，然后在这里处理代码，使可以在布局中配置
     */
    protected abstract void initAttrs(AttributeSet attrs);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 一般用于黑夜模式的控制
     */
    protected abstract void onNightModeChanged();

    /**
     * 初始化监听器，一般用于对布局中控件监听事件的处理
     */
    protected abstract void initListener();

    @Override
    public void onClick(View v) {

    }

    protected boolean needOnNightModeChangedWhenInit() {
        return true;
    }


    /**
     * 子类如果需要主题改变时自动重走 onNightModeChanged，则返回true，默认不处理
     */
    protected boolean autoHandleThemeChangeEvent() {
        return false;
    }

    protected boolean isNightMode() {

        return NovelNightModeUtils.isNightMode();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (autoHandleThemeChangeEvent()) {
            try {
                // A failed unregister is only logged, so registration below still happens.
                unregisterReaderThemeChangeEvent();
            } catch (Exception e) {
                NovelLog.e(e.toString());
            }

            registerReaderThemeChangeEvent();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (autoHandleThemeChangeEvent()) {
            unregisterReaderThemeChangeEvent();
        }
    }

    private void registerReaderThemeChangeEvent() {
        // The event payload is ignored; each event, delivered on the main thread, just re-applies
        // the current night-mode styling.
        EventBusWrapper.registerOnMainThread(this, ReaderAdBridge.ReaderAdBridgePlaceholder.class, new Action1<ReaderAdBridge.ReaderAdBridgePlaceholder>() {
            @Override
            public void call(ReaderAdBridge.ReaderAdBridgePlaceholder readerAdBridgePlaceholder) {
                onNightModeChanged();
            }
        });
    }

    private void unregisterReaderThemeChangeEvent() {
        EventBusWrapper.unregister(this);
    }


}
