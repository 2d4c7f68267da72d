/*
 * Base screen that installs a per-screen fragment factory and, when OfflineDebugMessenger.enabled
 * is set, records each lifecycle step through OfflineLogger before calling the superclass. The
 * factory is created by the instance initializer, so it exists before onCreate, where it is put on
 * the fragment manager. Subclasses add instantiators to the same factory through
 * addFragmentInstantiator. Subclasses may assign mTitleBar or mCollapsingTitleBar; only mTitleBar
 * is destroyed in onDestroy.
 */
package com.baidu.netdisk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.kernel.architecture.ui.OldBaseActivity;
import com.baidu.netdisk.kernel.log.OfflineDebugMessenger;
import com.baidu.netdisk.kernel.log.OfflineLogger;
import com.baidu.netdisk.ui.widget.titlebar.AbstractTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.CollapsingTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

import kotlin.jvm.functions.Function2;

public abstract class BaseActivity extends OldBaseActivity {
    protected CommonTitleBar mTitleBar;
    protected CollapsingTitleBar mCollapsingTitleBar;
    private ActivityFragmentFactory mFragmentFactory;
    private static final String TAG = "BaseActivity";

    /**
     * The open screen opened first (the bottom of the stack) that is a BaseActivity, or null.
     */
    public static BaseActivity getBottomBaseActivity() {
        // Iterates while holding the stack's own monitor and returns the first BaseActivity in
        // iteration order, skipping any other Activity type.
        synchronized (getActivityStack()) {
            for (android.app.Activity activity : getActivityStack()) {
                if (activity instanceof BaseActivity) {
                    return (BaseActivity) activity;
                }
            }
        }
        return null;
    }

    {
        // An instance initializer runs before any constructor body, so the factory is ready before
        // onCreate and before any addFragmentInstantiator call.
        mFragmentFactory = new ActivityFragmentFactory(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("Activity " + getClass().getSimpleName() + " create");
        }

        // Must precede super.onCreate, because FragmentActivity restores saved fragments there and
        // the manager needs the factory to rebuild them.
        getSupportFragmentManager().setFragmentFactory(mFragmentFactory);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        if(OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("Activity " + getClass().getSimpleName() + " start");
        }

        super.onStart();
    }

    @Override
    protected void onResume() {
        if(OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("Activity " + getClass().getSimpleName() + " resume");
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        if(OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("Activity " + getClass().getSimpleName() + " pause");
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        if(OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("Activity " + getClass().getSimpleName() + " stop");
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if(OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("Activity " + getClass().getSimpleName() + " destroy");
        }

        // Null for screens that never set a common title bar; mCollapsingTitleBar is not destroyed
        // here.
        if(mTitleBar != null) {
            mTitleBar.destroy();
        }

        super.onDestroy();
    }

    /**
     * 向当前Activity的Fragment工厂添加实例化方法
     */
    protected void addFragmentInstantiator( Function2<? super String, ? super FragmentActivity, ? extends Fragment> function) {
        // Adds to the same factory instance already set in onCreate, then sets it on the manager
        // again.
        mFragmentFactory.addFragmentInstantiator(function);
        getSupportFragmentManager().setFragmentFactory(mFragmentFactory);
    }

    public CommonTitleBar getTitleBar() {
        return mTitleBar;
    }

    //获取 可上下滑动的 标题栏实例的方法
    public CollapsingTitleBar getCollapsingTitleBar() {
        return mCollapsingTitleBar;
    }

    public AbstractTitleBar getAbstractTitleBar() {
        // Prefers the common bar, falls back to the collapsing one, and returns null when neither
        // is set.
        AbstractTitleBar abstractTitleBar = mTitleBar != null ? mTitleBar : mCollapsingTitleBar;
        return abstractTitleBar;
    }

    /**
     * Goes back one fragment on this screen's back stack; false when there is none to go back to.
     */
    public boolean backFragment() {
        androidx.fragment.app.FragmentManager manager = getSupportFragmentManager();
        // A true result means a pop was queued; popBackStack is asynchronous, so the fragment is
        // removed after this call returns.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
