/*
 * Base for custom ad views built on RelativeLayout. The constructor runs a fixed setup sequence of
 * subclass hooks. Optional hooks decide whether night mode styling is applied at init, and whether
 * the view follows reader theme change events through EventBusWrapper while it is attached to a
 * window. Subclasses supply the layout, view lookup, data, listeners and night-mode styling.
 */
package com.baidu.searchbox.novel.ad;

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

public abstract class BaseNovelAdCustomView extends RelativeLayout implements View.OnClickListener {
    protected boolean isLegal;       // 标识是否合法广告
    protected Context mContext;

    /**
     * The hooks run from this constructor, before the subclass's own field initializers and
     * constructor body, so they cannot rely on fields set there. The order is initAttrs, inflate,
     * initView, initData, optional onNightModeChanged, initListener, then optional registration.
     */
    public BaseNovelAdCustomView(Context context, AttributeSet attrs, boolean isLegal) {
        super(context, attrs);
        this.isLegal = isLegal;
        initAttrs(attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        // loadViewLayout is called twice and 0 means no layout, so it must return the same id each
        // time. Inflating with attach set to true places the layout's views directly under this
        // view.
        if (loadViewLayout() != 0) {
            LayoutInflater.from(mContext).inflate(loadViewLayout(), this, true);
        }
        initView();
        initData();

        // Runs after initData and before initListener, so styling can use loaded data but no
        // listeners exist yet.
        if (needOnNightModeChangedWhenInit()) {
            onNightModeChanged();
        }

        initListener();

        if (autoHandleThemeChangeEvent()) {
            registerReaderThemeChangeEvent();
        }
    }

    protected boolean isNightMode() {
        boolean nightMode = NovelNightModeUtils.isNightMode();
        return nightMode;
    }

    protected abstract void onNightModeChanged();

    /**
     * Empty by default. This class never sets itself as a click listener, so a subclass must both
     * override this and register it on its views.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 每当自身被添加到窗口上便重新注册夜间模式主题变化的事件。
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoHandleThemeChangeEvent()) {
            try {
                // Unregisters first, so registering again starts with no subscription for this
                // view. A failure is only logged and registration still runs.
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

    /**
     * 注册阅读器夜间模式主题变化事件
     */
    private void registerReaderThemeChangeEvent() {
        // Every ReaderAdBridgePlaceholder event on the bus calls onNightModeChanged on the main
        // thread, where the subclass can read isNightMode again.
        EventBusWrapper.registerOnMainThread(this, ReaderAdBridge.ReaderAdBridgePlaceholder.class, new Action1<ReaderAdBridge.ReaderAdBridgePlaceholder>() {
            @Override
            public void call(ReaderAdBridge.ReaderAdBridgePlaceholder placeholder) {
                onNightModeChanged();
            }
        });
    }

    /**
     * 注销阅读器夜间模式主题变化事件
     */
    private void unregisterReaderThemeChangeEvent() {
        EventBusWrapper.unregister(this);
    }

    /**
     * 子类可以通过覆盖该方法设置是否自动处理夜间模式主题变化事件
     * 默认为false
     */
    protected boolean autoHandleThemeChangeEvent(){
        return false;
    }

    /**
     * 子类可以通过覆盖该方法设置需不需要在初始化时回调onNightModeChanged()
     * 默认为true
     */
    protected boolean needOnNightModeChangedWhenInit(){
        return true;
    }

    protected abstract void initAttrs(AttributeSet attrs);
    protected abstract int loadViewLayout();
    protected abstract void initView();
    protected abstract void initData();
    protected abstract void initListener();
}
