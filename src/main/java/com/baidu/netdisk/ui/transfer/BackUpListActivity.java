/*
 * Shows the backup list as a single page inside a ViewPager under a backup title bar. A Handler
 * subclass holds the activity weakly. onCreate registers it with the activity-stack helper and the
 * shared HandlerRegistry, and onDestroy unregisters it. Its messages can close the activity,
 * rebuild the pager adapter or reselect the current page. mCurrentIndex tracks the selected page
 * and links page changes, getCurrentFragment and the title bar's selected-mode listener. Back
 * presses and right-button clicks go to the current fragment first.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.ui.view.IPagerFragment;
import com.baidu.netdisk.ui.widget.BaseFragmentPagerAdapter;
import com.baidu.netdisk.ui.widget.titlebar.BackUpTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;

import java.lang.ref.WeakReference;

/**
 * 备份列表Activity，只包含备份一个列表
 *
 */
public class BackUpListActivity extends BaseActivity implements IRefreshBar, ViewPager.OnPageChangeListener,
        ICommonTitleBarClickListener {

    private static final String TAG = "BackUpListActivity";
    /**
     * Position of the only page; createFragment and getPageTitle accept no other value.
     */
    public static final int INDEX_BACKUP_TAB = 0;
    private static final int PAGE_COUNT = 1;
    /**
     * Selected page index; it starts at 0 and so points at the backup page until a page change
     * updates it.
     */
    protected int mCurrentIndex;
    private ViewPager mViewPager;
    /**
     * Page count the adapter reports; initTabs keeps it at one.
     */
    private int mPageCount = PAGE_COUNT;
    private BackUpPageAdapter mPageAdapter;
    private BackUpListHandler mTransferHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 必须在 super.onCreate 之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The handler is registered with both the activity-stack helper and HandlerRegistry, and
        // onDestroy removes it from both.
        mTransferHandler = new BackUpListHandler(this);
        CommonApiFacade.regActivityStackHelper(mTransferHandler);
        // 注册刷新消息
        HandlerRegistry.registerHandler(mTransferHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backup_list_tab;
    }

    @Override
    protected void initView() {
        mTitleBar = new BackUpTitleBar(this);
        mTitleBar.setOnCommonClickListener(this);
        mTitleBar.setTitleRes(R.string.tab_backuplist);
        mViewPager = (ViewPager) findViewById(R.id.fragment_container);
        mPageAdapter = new BackUpPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        // Keeps up to two pages on each side of the current one alive in the pager.
        mViewPager.setOffscreenPageLimit(2);
        initTabs(getIntent());
    }

    private void initTabs(Intent intent) {
        Logger2.d(TAG, "initTabs");
        // Calls notifyDataSetChanged so the pager picks up mPageCount; the block runs only while
        // the count is one.
        if (mPageCount == 1) {
            mPageCount = 1;
            mPageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRightButtonClicked(View rightButton) {
        // The right button acts only when the current fragment implements ITransferBarListener;
        // otherwise the click does nothing.
        if (getCurrentFragment() instanceof ITransferBarListener) {
            ((ITransferBarListener) getCurrentFragment()).onRightBtnClick();
        }
    }

    @Override
    public void onBackButtonClicked() {
        // The title bar gets the first chance to consume the back button, and onBackPressed is
        // skipped once the activity is finishing.
        if (mTitleBar.interceptBackButton()) {
            return;
        }
        if (!isFinishing()) {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current fragment is cast to BaseFragment and may consume the back key; with no
        // current fragment the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && getCurrentFragment() != null) {
            BaseFragment baseFragment = (BaseFragment) getCurrentFragment();
            if (baseFragment.onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonApiFacade.unregActivityStackHelper(mTransferHandler);
        HandlerRegistry.unregisterHandler(mTransferHandler);
    }

    public Fragment getCurrentFragment() {
        // Looks up the adapter's fragment at mCurrentIndex; callers check the result for null.
        return mPageAdapter.getFragment(mCurrentIndex);
    }

    /**
     * Disables the title bar's right button while the list is empty.
     */
    @Override
    public void onSetListViewEmpty(boolean isEmpty) {
        ((BackUpTitleBar) mTitleBar).setRightButtonEnabled(!isEmpty);
    }

    /**
     * 通知重新加载数据
     */
    public void reLoadData() {
        // A fresh adapter makes the pager ask for new fragments. The index is copied first so the
        // previous selection can be restored after jumping to the backup page.
        mPageAdapter = new BackUpPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        int index = mCurrentIndex;
        mViewPager.setCurrentItem(INDEX_BACKUP_TAB);
        mViewPager.setCurrentItem(index);
    }
    /**
     * 根据index取得fragment
     */
    private Fragment createFragment(int position) {
        // Any position other than the backup page throws IllegalArgumentException, so the adapter
        // must not report more than one page.
        switch (position) {
            case INDEX_BACKUP_TAB:
                return BackUpListFragment.createTransferListFragment();
            default:
                break;
        }
        throw new IllegalArgumentException("createFragment illegalArgument Exception");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // switchTab updates mCurrentIndex before the current fragment is read, so the title bar
        // listener comes from the newly selected page.
        switchTab(position);
        if (getCurrentFragment() instanceof ITitleBarSelectedModeListener) {
            getTitleBar().setSelectedModeListener((ITitleBarSelectedModeListener) getCurrentFragment());
        }
    }

    private void switchTab(int index) {
        Logger2.d(TAG, "switchTab::index = " + index);
        // The outgoing fragment is told it lost selection before mCurrentIndex changes, then the
        // incoming one is told it gained it; in the other order the same fragment would be told
        // twice.
        handleFragmentChange(false);
        mCurrentIndex = index;
        handleFragmentChange(true);
    }

    public void handleFragmentChange(boolean fragmentSelected) {
        Fragment fragment = getCurrentFragment();
        // Only fragments that implement IPagerFragment are notified; missing pages and other
        // fragments are ignored.
        if (fragment != null && fragment instanceof IPagerFragment) {
            IPagerFragment pagerFragment = (IPagerFragment) fragment;
            pagerFragment.onFragmentChanged(fragmentSelected);
        }

    }

    private class BackUpPageAdapter extends BaseFragmentPagerAdapter {

        public BackUpPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Besides creating the page, this links the title bar's selected mode to it when it is
            // the current page, so the current page is wired up as soon as it is created.
            Fragment fragment = createFragment(i);
            if (i == mCurrentIndex && fragment instanceof ITitleBarSelectedModeListener) {
                getTitleBar().setSelectedModeListener((ITitleBarSelectedModeListener) fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case INDEX_BACKUP_TAB:
                    return getString(R.string.tab_backuplist);
                default:
                    break;
            }
            // Throws for any position other than the backup page, the same range rule as
            // createFragment.
            throw new IllegalArgumentException("页面位置 " + position + " 不在正确的范围内");
        }

    }

    static class BackUpListHandler extends Handler {

        /**
         * The weak reference lets the activity be collected while the handler stays registered;
         * messages that arrive after that are dropped by the null check.
         */
        private final WeakReference<BackUpListActivity> mWeakReference;

        public BackUpListHandler(final BackUpListActivity activity) {
            mWeakReference = new WeakReference<BackUpListActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final BackUpListActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Reselects the current page in the pager; case 5011 sends this message after a
                // reload.
                case 5012:
                    Logger2.d(TAG, "FinishHandler::MESSAGE_TRANSFER_LIST_RELOAD");
                    activity.mViewPager.setCurrentItem(activity.mCurrentIndex);
                    break;
                // Closes the activity.
                case 200:
                    activity.finish();
                    break;
                // Rebuilds the adapter through reLoadData, then sends 5012 through
                // HandlerRegistry, which case 5012 handles by reselecting the current page.
                case 5011:
                    Logger2.d(TAG, "FinishHandler::MESSAGE_LIST_FULLANME_REFRESH");
                    activity.reLoadData();
                    HandlerRegistry.sendMsg(5012);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The fragment-specific variant does nothing; only the single-argument version updates the
     * title bar.
     */
    @Override
    public void onSetListViewEmpty(Fragment fragment, boolean isEmpty) {

    }

    /**
     * Narrows the title bar type; initView installs a BackUpTitleBar.
     */
    @Override
    public BackUpTitleBar getTitleBar() {
        return (BackUpTitleBar) super.getTitleBar();
    }

    /**
     * A null activity is ignored; the intent is built from the application context and started
     * from the given activity.
     */
    public static void startBackUpActivity(Activity activity) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity.getApplicationContext(), BackUpListActivity.class);
        activity.startActivity(intent);
    }
}
