/*
 * Base view that inflates a subclass layout, renders CriusData through a CriusRender into a
 * container, and passes night-mode, font-size and link-click events through to that render and to
 * subclass hooks. updateView or renderCriusView must run before mode and font changes have any
 * effect, because both return early while no rendered view exists. Night mode and font level for
 * rendering come from the shared IAdCriusRuntime.
 */
package com.baidu.searchbox.ad.crius.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.ad.IAdCriusRuntime;
import com.baidu.searchbox.crius.parser.CriusData;
import com.baidu.searchbox.crius.render.CriusRender;

import java.util.Map;

public abstract class AdCriusBaseView<T extends CriusData> extends RelativeLayout {

    protected static final boolean DEBUG = false;

    protected ViewGroup mRootView;

    protected ImageView mCloseView;

    protected ViewGroup mCriusView;
    protected CriusRender mCriusRender;
    protected LinearLayout mCriusContainerView;

    public AdCriusBaseView(Context context) {
        this(context, null);
    }

    public AdCriusBaseView(Context context, AttributeSet attri) {
        this(context, attri, 0);
    }

    /**
     * Every constructor ends here. initLayout calls the subclass layout id methods while this
     * super constructor is still running, so those overrides must not read subclass instance
     * fields, which are not yet initialized.
     */
    public AdCriusBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
        mCriusRender = new CriusRender();
        mCriusRender.setHrefClickListener(new CriusRender.IHrefClick() {
            @Override
            public void onHrefClick(View view, String url, Map<String, String> cmd) {
                // Link clicks inside the rendered content are sent to the subclass handler.
                handleHrefClick(view, url, cmd);
            }
        });
    }

    /**
     * criusContainerId must resolve to a LinearLayout in the inflated layout; renderCriusView
     * later uses it without a null check.
     */
    protected void initLayout(Context context) {
        LayoutInflater.from(context).inflate(layoutId(), this);

        mRootView = (ViewGroup) findViewById(rootLayoutId());
        mCriusContainerView = (LinearLayout) findViewById(criusContainerId());
    }

    public void onFeedNightModeChanged(boolean isNight, boolean isRefreshView) {
        if (mCriusView != null && mCriusRender != null) {
            // The subclass hook runs before the render applies the new mode.
            handleNightModeChange(isNight, isRefreshView);
            mCriusRender.applyNightMode(getContext(), isNight, isRefreshView);
        }
    }

    protected void handleNightModeChange(boolean isNight, boolean isRefreshView){

    }

    /**
     * Only animation is taken from the arguments. Night mode and the font level passed to the
     * render are read from the shared runtime.
     */
    public void onFontSizeChanged(int level, boolean animation) {
        if (mCriusView == null) {
            return;
        }
        if (mCriusRender != null) {
            mCriusRender.changeFontSize(getContext(), IAdCriusRuntime.Holder.getRuntime()
                    .getNightMode(), animation, IAdCriusRuntime.Holder.getRuntime().getFontLevel());
        }
    }

    /**
     * Null data hides the whole view with GONE. Non-null data renders but does not restore
     * visibility.
     */
    protected void updateView(T data, boolean cache) {
        if (data == null) {
            setVisibility(GONE);
        } else {
            renderCriusView(data, cache);
        }
    }

    protected void renderCriusView(T data, boolean cache) {
        if (mCriusRender == null) {
            return;
        }
        // Clears the previous render first, so the container holds only the latest Crius view.
        mCriusContainerView.removeAllViews();
        mCriusView = mCriusRender.render(
                getContext(),
                data,
                IAdCriusRuntime.Holder.getRuntime().getNightMode(),
                cache,
                IAdCriusRuntime.Holder.getRuntime().getFontLevel());
        mCriusContainerView.addView(mCriusView);
        // Called only after the new view is attached, so subclasses can work on the rendered
        // content.
        handleBusinessLogic(data);
    }

    protected void handleBusinessLogic(T data){

    }

    protected abstract void handleHrefClick(View view, String url, Map<String, String> cmd);

    protected abstract int layoutId();

    protected abstract int rootLayoutId();

    protected abstract int criusContainerId();
}
