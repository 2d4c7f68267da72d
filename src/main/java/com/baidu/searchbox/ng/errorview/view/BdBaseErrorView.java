/*
 * Builds the shared error page: it inflates one layout holding an animation view, a title, a
 * description, a link and a button, then applies colors to them. Subclasses change the content by
 * overriding initView, which the constructor chain calls, so those overrides run before the
 * subclass constructor body and its field initializers. Clicks on the button and the link pass
 * through onTextButtonClick and onLinkTextClick to the registered BdErrorViewListener. Night-mode
 * changes arrive through SkinManager while the view is attached, and also through
 * updateUIForNight. onDestroy drops the event, touch and click listeners.
 */
package com.baidu.searchbox.ng.errorview.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.novel.NovelLottieAnimationView;
import com.baidu.android.util.io.AssetUtils;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.ng.errorview.R;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.callback.NightModeChangeListener;

public abstract class BdBaseErrorView extends RelativeLayout implements NoProGuard, IBdErrorView {
    /**
     * Preference key read on every touch event to decide whether touches are forwarded to
     * mTouchListener.
     */
    public static final String BROWSER_MODE_FULL_SCREEN = "fullscreen mode";
    public NovelLottieAnimationView mLottieAnimaView;
    public TextView mTitle;
    public TextView mDescribe;
    public TextView mLinkText;
    public TextView mTextBtn;
    private BdErrorViewListener mListener;
    private View.OnTouchListener mTouchListener = null;
    /**
     * Returned by getErrorPageType and stays 0 until setErrorPageType is called; some subclasses
     * override the getter and return a fixed code instead.
     */
    protected int mErrorPageType;

    public BdBaseErrorView(Context context) {
        this(context, null);
    }

    public BdBaseErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here, so initView runs exactly once per instance.
     */
    public BdBaseErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The child views are looked up before setClickListener and setPageResources because both of
     * them use those views. setPageResources runs last, so its white background replaces the
     * background set two lines below.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.browser_connect_error, this, true);
        this.setBackground(context.getResources().getDrawable(R.color.empty_layout_backgroud));
        mLottieAnimaView = findViewById(R.id.emptyview_image);
        mTitle = findViewById(R.id.emptyview_title);
        mDescribe = findViewById(R.id.emptyview_desc);
        mLinkText = findViewById(R.id.emptyview_link);
        mTextBtn = findViewById(R.id.emptyview_btn);
        setClickListener();
        setPageResources();
    }

    /**
     * Loads the animation only when the path exists in the app's assets; a missing file leaves the
     * current animation or image unchanged.
     */
    public void setLottieAnimation(String lottieFile) {
        if(AssetUtils.exists(AppRuntime.getAppContext(), lottieFile)) {
            mLottieAnimaView.setAnimation(lottieFile);
        }
    }

    private void setTextButtonClickListener(final View.OnClickListener listener) {
        mTextBtn.setOnClickListener(listener);
    }

    private void setLinkClickListener(final View.OnClickListener listener) {
        mLinkText.setOnClickListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered with this view as the key so onDetachedFromWindow can remove the same entry.
        // The callback ignores isNight and simply reapplies setPageResources.
        SkinManager.addNightModeListener(this, new NightModeChangeListener() {
            @Override
            public void onNightModeChanged(boolean isNight) {
                setPageResources();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.removeNightModeListener(this);
    }

    /**
     * The null checks let this run even if an id is absent from the layout. The white background
     * is applied unconditionally.
     */
    public void setPageResources() {
        this.setBackgroundColor(getResources().getColor(R.color.white));
        if (mTitle != null) {
            mTitle.setTextColor(getResources().getColor(R.color.emptyview_title_text_color));
        }
        if (mLinkText != null) {
            mLinkText.setTextColor(getResources().getColor(R.color.emptyview_link_text_color));
        }
        if (mTextBtn != null) {
            mTextBtn.setBackground(getResources().getDrawable(R.drawable.emptyview_btn_bg));
            mTextBtn.setTextColor(getResources().getColorStateList(R.color.emptyview_btn_text_color));
        }
    }

    public void setLottieViewImage(Drawable drawable) {
        mLottieAnimaView.setImageDrawable(drawable);
    }

    public void setLottieViewImage(int resId) {
        mLottieAnimaView.setImageResource(resId);
    }

    public void setLinkTextVisible(int visible) {
        mLinkText.setVisibility(visible);
    }

    public void setLottieViewAlpha(float alpha) {
        mLottieAnimaView.setAlpha(alpha);
    }

    public void setTitleText(CharSequence text) {
        mTitle.setText(text);
    }

    public void setTitleText(int resId) {
        mTitle.setText(resId);
    }

    public void setDescText(CharSequence text) {
        mDescribe.setText(text);
    }

    public void setDescText(int resId) {
        mDescribe.setText(resId);
    }

    public void setDescVisible(int visible) {
        mDescribe.setVisibility(visible);
    }

    public void setTextBtnText(CharSequence text) {
        mTextBtn.setText(text);
    }

    public void setTextBtnText(int resId) {
        mTextBtn.setText(resId);
    }

    public void setLinkText(CharSequence text) {
        mLinkText.setText(text);
    }

    public void setLinkText(int resId) {
        mLinkText.setText(resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SharedPreferences storage = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean isFullscreen = storage.getBoolean(BROWSER_MODE_FULL_SCREEN, false);
        if (isFullscreen) {
            if (mTouchListener != null) {
                mTouchListener.onTouch(this, event);
            }
        }
        return true;
    }

    @Override
    public void updateUIForNight(boolean isNightMode) {
        if (isNightMode) {
            this.setBackgroundColor(0xff000000);
            mTitle.setTextColor(getResources().getColor(R.color.emptyview_title_text_color_night));
            if (Build.VERSION.SDK_INT >= 23) {
                mTextBtn.setTextColor(getResources().getColorStateList(R.color.emptyview_btn_text_color_night, null));
            } else {
                mTextBtn.setTextColor(getResources().getColorStateList(R.color.emptyview_btn_text_color_night));
            }
        } else {
            this.setBackgroundColor(0xffffffff);
            mTitle.setTextColor(getResources().getColor(R.color.emptyview_title_text_color));
            if (Build.VERSION.SDK_INT >= 23) {
                mTextBtn.setTextColor(getResources().getColorStateList(R.color.emptyview_btn_text_color, null));
            } else {
                mTextBtn.setTextColor(getResources().getColorStateList(R.color.emptyview_btn_text_color));
            }
        }
        mTextBtn.setBackground(getContext().getResources().getDrawable(R.drawable.emptyview_btn_bg));
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Restarts the Lottie animation on every resume.
        mLottieAnimaView.playAnimation();
    }

    @Override
    public void onDestroy() {
        // Clears the event listener, both click listeners and the touch listener, so the view
        // stops forwarding events. The night-mode listener is removed separately, on detach.
        setEventListener(null);
        setLinkClickListener(null);
        setTouchListener(null);
        setTextButtonClickListener(null);
    }

    public void setErrorPageType(int errorPageType) {
        mErrorPageType = errorPageType;
    }

    @Override
    public int getErrorPageType() {
        return mErrorPageType;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Both clicks delegate to protected hooks, so subclasses can override a hook and still reach
     * mListener by calling super.
     */
    public void setClickListener() {
        setTextButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextButtonClick();
            }
        });
        setLinkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLinkTextClick();
            }
        });
    }

    /**
     * A button click maps to onErrorPageRefresh; nothing happens while no listener is set.
     */
    protected void onTextButtonClick() {
        if (mListener != null) {
            mListener.onErrorPageRefresh();
        }
    }

    protected void onLinkTextClick() {
        if (mListener != null) {
            mListener.onLinkTextClick();
        }
    }

    public void setTouchListener(View.OnTouchListener listener) {
        mTouchListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    public void setEventListener(BdErrorViewListener listener) {
        mListener = listener;
    }

    public void setButtonVisiblity(int visiblity) {
        mTextBtn.setVisibility(visiblity);
    }

    /**
     * Callbacks for the two clickable elements, set through setEventListener and cleared by
     * onDestroy.
     */
    public interface BdErrorViewListener {
        void onErrorPageRefresh();
        void onLinkTextClick();
    }
}
