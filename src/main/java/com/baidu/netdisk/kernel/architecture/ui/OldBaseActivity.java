package com.baidu.netdisk.kernel.architecture.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.architecture.component.IBaseActivityCallback;
import com.baidu.netdisk.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the app's screens: reads the intent in initParams(), sets the layout from
 * getLayoutId() and calls initView(), keeps
 * the stack of open screens, colours the status bar for light or dark screens, and hands the
 * lifecycle and getService lookups to the callback the app registers in BaseComponentManager.
 */
public class OldBaseActivity extends FragmentActivity {

    private static final List<Activity> sActivityStack = new ArrayList<>();

    public static List<Activity> getActivityStack() {
        return sActivityStack;
    }

    /**
     * The screen opened last that is still open, or null.
     */
    public static Activity getTopActivity() {
        synchronized (sActivityStack) {
            return sActivityStack.isEmpty() ? null : sActivityStack.get(sActivityStack.size() - 1);
        }
    }

    /**
     * The screen opened last that is neither finishing nor destroyed, or null.
     */
    public static FragmentActivity getTopAvailableActivity() {
        synchronized (sActivityStack) {
            for (int i = sActivityStack.size() - 1; i >= 0; i--) {
                Activity activity = sActivityStack.get(i);
                if (activity instanceof FragmentActivity && !activity.isFinishing() && !activity.isDestroyed()) {
                    return (FragmentActivity) activity;
                }
            }
        }
        return null;
    }

    /**
     * The owner whose lifecycle the screen's observers follow: the screen itself.
     */
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    private static IBaseActivityCallback callback() {
        return BaseComponentManager.getInstance().getBaseActivityCallback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (sActivityStack) {
            sActivityStack.add(this);
        }
        if (needSetPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initParams();
        setContentView();
        initView();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the screen's own onCreate: its customStatusBar() may style views it binds there.
        if (needSetStatusBar() && !customStatusBar()) {
            setStatusBar();
        }
    }

    /**
     * Sets the screen's content; the default inflates getLayoutId() when there is one.
     */
    protected void setContentView() {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /** Reads the screen's parameters (intent extras); runs once, before the layout and initView(). */
    protected void initParams() {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected boolean needSetPortrait() {
        return true;
    }

    protected boolean needSetStatusBar() {
        return true;
    }

    /** True when the screen styles the status bar itself. */
    public boolean customStatusBar() {
        return false;
    }

    /** True when the screen styles the navigation bar itself. */
    public boolean customNavigationBar() {
        return false;
    }

    /** A dark screen gets a dark status bar with light icons. */
    public boolean isActivityDark() {
        return false;
    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean dark = isActivityDark();
        getWindow().setStatusBarColor(dark ? Color.BLACK : Color.WHITE);
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public Context getContext() {
        return this;
    }

    /** True once the screen is finishing or gone. */
    public boolean isDestroying() {
        return isFinishing() || isDestroyed();
    }

    private Dialog mProgressDialog;

    // The rest of the view calls of the app's pages (IView), as BaseFragment has them: a progress
    // dialog and toasts.
    public void startProgress(int taskType) {
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog.show(this);
        }
    }

    public void stopProgress(int taskType) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void showError(String toast) {
        showSuccess(toast);
    }

    public void showError(int resID) {
        showSuccess(getString(resID));
    }

    public void showError(int resID, String pram) {
        showSuccess(getString(resID, pram));
    }

    public void showSuccess(int resID) {
        showSuccess(getString(resID));
    }

    public void showSuccess(String toast) {
        if (toast != null) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A service of the app by name (e.g. "share_directory_service"), from the registered
     * callback; null when none is registered.
     */
    public <T> T getService(String key) {
        IBaseActivityCallback callback = callback();
        return callback == null ? null : callback.<T>getService(key);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (sActivityStack) {
            sActivityStack.remove(this);
        }
        super.onDestroy();
    }

    /**
     * Finishes every open screen.
     */
    public static void closeApplication() {
        List<Activity> activities;
        synchronized (sActivityStack) {
            activities = new ArrayList<>(sActivityStack);
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
