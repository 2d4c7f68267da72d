/*
 * Shows a blocked-page error view. It inflates its own layout, caches eleven child views, and
 * colors them in updateViews, which runs at construction and again on every updateUIForNight call.
 * It shares only the IBdErrorView contract and the fullscreen touch forwarding with the base error
 * view. Positioning acts on the inner movable container: setMarginTop and the overridden
 * setTranslationY shift the content while the outer root stays in place.
 */
package com.baidu.searchbox.ng.errorview.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.ng.errorview.R;
import com.baidu.searchbox.novelui.SelectorButton;

public class BdBlockErrorView extends LinearLayout implements NoProGuard, IBdErrorView {

    private LinearLayout mRootView;
    private LinearLayout mRootMoveView;
    private LinearLayout mBlockTopBg;
    private RelativeLayout mBlockTopIconBg;
    private ImageView mBlockTopIcon;
    private TextView mBlockTitle;
    private TextView mBlockContent;
    private TextView mBlockDesTitle;
    private TextView mBlockDesContent;
    private TextView mBlockDesSub;
    private SelectorButton mBlockBtn;
    private View.OnTouchListener mTouchListener;

    public BdBlockErrorView(Context context) {
        super(context);
        initViews();
    }

    public BdBlockErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BdBlockErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.browser_webview_error_block, this, true);
        mRootView = findViewById(R.id.webview_error_block_root);
        mRootMoveView = findViewById(R.id.webview_error_block_root_move);
        mBlockTopBg = findViewById(R.id.webview_error_block_bg);
        mBlockTopIconBg = findViewById(R.id.webview_error_block_bg_icon);
        mBlockTopIcon = findViewById(R.id.webview_error_block_icon);
        mBlockTitle = findViewById(R.id.webview_block_title);
        mBlockContent = findViewById(R.id.webview_block_content);
        mBlockDesTitle = findViewById(R.id.webview_block_desc_title);
        mBlockDesContent = findViewById(R.id.webview_block_desc_content);
        mBlockDesSub = findViewById(R.id.webview_error_desc_sub);
        mBlockBtn = findViewById(R.id.webview_block_btn);
        updateViews();
    }

    /**
     * Reads every color and drawable from resources on each call, so calling it again picks up
     * whatever values the resources resolve to at that moment.
     */
    public void updateViews() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.webview_error_block_root_bg));
        mBlockTopBg.setBackgroundColor(getResources().getColor(R.color.webview_error_block_bg));
        mBlockTopIconBg.setBackground(getResources().getDrawable(R.drawable.webview_error_block_bg_icon));
        mBlockTopIcon.setBackground(getResources().getDrawable(R.drawable.webview_error_block_icon));
        mBlockTitle.setTextColor(getResources().getColor(R.color.webview_error_block_title_text));
        mBlockContent.setTextColor(getResources().getColor(R.color.webview_error_block_title_text));
        mBlockDesTitle.setTextColor(getResources().getColor(R.color.webview_error_block_desc_text));
        mBlockDesContent.setTextColor(getResources().getColor(R.color.webview_error_block_desc_text));
        mBlockDesSub.setTextColor(getResources().getColor(R.color.webview_error_desc_sub));
        mBlockBtn.setBackground(getResources().getDrawable(R.drawable.webview_block_btn_bg_default));
        mBlockBtn.setTextColor(getResources().getColor(R.color.webview_block_btn));
    }

    public void setBlockBtnClickListener(View.OnClickListener listener) {
        mBlockBtn.setOnClickListener(listener);
    }

    /**
     * Inside this class, LayoutParams means LinearLayout.LayoutParams, so the cast holds only when
     * the container's parent is a LinearLayout. Passing the params back through setLayoutParams is
     * what makes the new margin trigger a relayout.
     */
    public void setMarginTop(int marginTop) {
        LayoutParams layoutParams = (LayoutParams) mRootMoveView.getLayoutParams();
        layoutParams.topMargin = marginTop;
        mRootMoveView.setLayoutParams(layoutParams);
    }

    @Override
    public void setTranslationY(float translationY) {
        mRootMoveView.setTranslationY(translationY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SharedPreferences storage = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean isFullscreen = storage.getBoolean("fullscreen mode", false);
        if (isFullscreen) {
            if (mTouchListener != null) {
                mTouchListener.onTouch(this, event);
            }
        }
        return true;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        mTouchListener = listener;
    }

    /**
     * Changes only the description content line; the other texts come from the layout.
     */
    public void setContentText(String text) {
        mBlockDesContent.setText(text);
    }

    @Override
    public void updateUIForNight(boolean isNightMode) {
        updateViews();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getErrorPageType() {
        return 107;
    }

    @Override
    public View getView() {
        return this;
    }
}
