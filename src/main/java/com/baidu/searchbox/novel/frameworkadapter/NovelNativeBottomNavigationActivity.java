/*
 * Subclass of the light-browser NativeBottomNavigationActivity. Every lifecycle, content, action
 * bar, window, intent and navigation override here only calls the superclass with the same
 * arguments, so behaviour is unchanged while these methods are declared at this level. The class
 * adds one public helper that detaches the toolbar's global layout listener. It answers the three
 * toolbar hooks with a null statistics source and style 0.
 */
package com.baidu.searchbox.novel.frameworkadapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toolbar;

import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.toolbar.OnCommonToolItemClickListener;

public class NovelNativeBottomNavigationActivity extends NativeBottomNavigationActivity {
    /**
     * Public key string; no code in this class reads or writes it.
     */
    public static final String EXTRA_TOOL_BAR_ICONS_KEY = "toolbaricons";
    /**
     * This override and every one down to onNightModeChanged forward their arguments to super
     * unchanged, so logic added around a super call is the point where behaviour here would start
     * to differ from the base activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setActionBar(Toolbar toolbar) {
        super.setActionBar(toolbar);
    }

    @Override
    protected void setActionBarTitle(String title) {
        super.setActionBarTitle(title);
    }

    @Override
    public void setPendingTransition(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        super.setPendingTransition(enterAnim, exitAnim, popEnterAnim, popExitAnim);
    }

    @Override
    public void setActionBarBackground(int type, BdActionBar.ActionbarTemplate from) {
        super.setActionBarBackground(type, from);
    }

    @Override
    public void setActionBarBackgroundColor(int color) {
        super.setActionBarBackgroundColor(color);
    }

    @Override
    public void setEnableSliding(boolean isEnable) {
        super.setEnableSliding(isEnable);
    }

    @Override
    public void setOnCommonToolItemClickListener(OnCommonToolItemClickListener clickListener) {
        super.setOnCommonToolItemClickListener(clickListener);
    }

    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public BdActionBar getBdActionBar() {
        return super.getBdActionBar();
    }

    @Override
    public Window getWindow() {
        return super.getWindow();
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void showActionBar(boolean show) {
        super.showActionBar(show);
    }

    @Override
    public void showActionBarShadow(boolean show) {
        super.showActionBarShadow(show);
    }

    @Override
    public void startActivity(Intent i) {
        super.startActivity(i);
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
    }

    /**
     * mToolBar and mToolBarBackListener are fields inherited from the superclass. If mToolBar is
     * null when this runs, the call throws a NullPointerException, so it must be called only after
     * the toolbar has been set.
     */
    public void removeOnGlobalLayoutListener() {
        this.mToolBar.getViewTreeObserver().removeOnGlobalLayoutListener(this.mToolBarBackListener);
    }

    /**
     * No statistics source is supplied for toolbar menu events; null is returned as is.
     */
    @Override
    protected String getToolBarMenuStatisticSource() {
        return null;
    }

    /**
     * Both style hooks return 0, so the superclass gets the same value for menu style and toolbar
     * style.
     */
    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    protected int getToolBarStyle() {
        return 0;
    }
}
