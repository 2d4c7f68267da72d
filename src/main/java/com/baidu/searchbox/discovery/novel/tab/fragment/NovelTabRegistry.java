/*
 * Keeps one process-wide registry for the novel tab screen, created lazily by getInstance and
 * discarded by destroyAll. The host sets a callback that receives tab clicks, touch-interception
 * requests and count events. Tab fragments add and remove themselves from a list that the two
 * lookup methods scan. registerListeners must run before destroyAll, which undoes its broadcast
 * and event registrations, tears down the pay, shelf and read-flow managers, and finally clears
 * the registry so the next getInstance builds a fresh one. onEnterHome decides which startup popup
 * to show, then calls into the sync and shelf helpers.
 */
package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.IntentFilter;

import androidx.fragment.app.Fragment;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelCardReceiver;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.eventbus.NovelEventRegistrar;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusTask;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupHelper;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelFeedTab;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.net.BookShelfNetApi;
import com.baidu.searchbox.story.readflow.ReadFlowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * NovelTab 注册管理
 */
public class NovelTabRegistry {

    private static NovelTabRegistry sInstance;
    private ITabCallback mTabCallback;
    private NovelCardReceiver mAddNovelCardReceiver;

    private List<Fragment> mFragmentList = new ArrayList<>();

    private NovelTabRegistry() {
    }

    /**
     * Built on the first call; after release() clears sInstance, the next call creates a new
     * registry with an empty fragment list and no callback or receiver.
     */
    public static NovelTabRegistry getInstance() {
        if (sInstance == null) {
            synchronized (NovelTabRegistry.class) {
                if (sInstance == null) {
                    sInstance = new NovelTabRegistry();
                }
            }
        }
        return sInstance;
    }

    public void setTabCallback(ITabCallback callback) {
        mTabCallback = callback;
    }

    /**
     * Each forwarding method does nothing when no callback is set, for example before
     * setTabCallback or after destroyAll.
     */
    public void notifyTabSelected(String tabName) {
        if (mTabCallback != null) {
            mTabCallback.onTabClicked(tabName);
        }
    }

    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (mTabCallback != null) {
            mTabCallback.requestDisallowInterceptTouchEvent(!disallowIntercept);
        }
    }

    public void notifyTabEvent(String eventName, int position) {
        if (mTabCallback != null) {
            mTabCallback.onTabCountChanged(eventName, position);
        }
    }

    /**
     * Delegates to TabFragmentFactory; the created fragment is not put in the list here, so
     * getBookShelfTab and getActiveNovelTab only see it after addFragment.
     */
    public NovelTabBaseFragment createTabFragment(NovelTabInfo tabInfo) {
        return TabFragmentFactory.createFragment(tabInfo);
    }

    /**
     * Pairs with destroyAll: each registration here uses the same tag constant that destroyAll
     * passes to the matching unregister call.
     */
    public void registerListeners() {
        // 来源渠道
        NovelHomeActivity.sFromAction = "bottom_bar_novel";
        // The receiver is registered on the application context, so it stays active until
        // unRegisterNovelCardReceiver runs, independent of any fragment's lifecycle.
        registerNovelCardReceiver();
        NovelEventRegistrar.registerLogin(LOGIN_EVENT);
        NovelEventRegistrar.registerUploadSuccess(UPLOAD_READFLOW_EVENT);
        NovelEventRegistrar.registerSyncComplete(SYNC_COMPLETE_EVENT);
        NovelEventRegistrar.registerShowIntroduction(SHOW_INTRO_POPUP_EVENT);
    }

    /**
     * release() must run last, because it nulls the receiver field that
     * unRegisterNovelCardReceiver needs to find the receiver to unregister.
     */
    public void destroyAll() {
        NovelPayManager.getInstance().destroy();
        unRegisterNovelCardReceiver();
        NovelEventRegistrar.unregisterLogin(LOGIN_EVENT);
        NovelEventRegistrar.unregisterUploadSuccess(UPLOAD_READFLOW_EVENT);
        NovelEventRegistrar.unregisterSyncComplete(SYNC_COMPLETE_EVENT);
        NovelEventRegistrar.unregisterShowIntroduction(SHOW_INTRO_POPUP_EVENT);
        NovelShelfDataManager.getInstance().release();
        ReadFlowManager.getInstance().destroy();
        release();
    }

    /**
     * The intro popup is only considered when the shelf is not the current tab; the bonus task is
     * then scheduled independently of that check.
     */
    public void onEnterHome() {
        NovelHomeActivity.sFromAction = "bottom_bar_novel";
        if (!NovelBookShelfTab.isShelfCurrentTab()) {
            showIntroductionPopup();
        }
        startNewUserBonusTask();
        BookSyncState.saveCloudUid();
        BookShelfNetApi.changeNovelToAnonymous();
        ShelfGroupHelper.syncGroupsOnLogin();
    }



    /**
     * Listens for the follow-update broadcast action only; the receiver is kept in a field so
     * destroyAll can unregister that same instance.
     */
    private void registerNovelCardReceiver() {
        mAddNovelCardReceiver = new NovelCardReceiver(NovelAppContext.getAppContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        NovelAppContext.getAppContext().registerReceiver(mAddNovelCardReceiver, filter);
    }

    private void unRegisterNovelCardReceiver() {
        // The null check and the reset below make a second call do nothing, instead of trying to
        // unregister a receiver that is no longer registered.
        if (mAddNovelCardReceiver != null) {
            NovelAppContext.getAppContext().
                    unregisterReceiver(mAddNovelCardReceiver);
            mAddNovelCardReceiver = null;
        }
    }

    public void addFragment(Fragment novelFragment) {
        // The list is null after release(), so adding recreates it; a fragment can register again
        // on an instance still held after destroyAll.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        mFragmentList.add(novelFragment);
    }

    /**
     * ArrayList.remove matches by equals; removing a fragment that was never added leaves the list
     * unchanged.
     */
    public void removeFragment(Fragment novelFragment) {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            mFragmentList.remove(novelFragment);
        }
    }

    /**
     * Returns the tab of the first registered NovelTabBaseFragment whose tab is a
     * NovelBookShelfTab, or null when the list is null, empty or has no such tab.
     */
    public NovelBookShelfTab getBookShelfTab() {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            for (Fragment fragment : mFragmentList) {
                if (fragment instanceof NovelTabBaseFragment) {
                    NovelTabBaseFragment novelTabBaseFragment = (NovelTabBaseFragment) fragment;
                    if (novelTabBaseFragment.getNovelTab() instanceof NovelBookShelfTab) {
                        return (NovelBookShelfTab) novelTabBaseFragment.getNovelTab();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Unlike getBookShelfTab, a feed tab matches only if isActive() is true, so with several feed
     * fragments the first active one in insertion order wins; null if none is active.
     */
    public NovelFeedTab getActiveNovelTab() {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            for (Fragment fragment : mFragmentList) {
                if (fragment instanceof NovelTabBaseFragment) {
                    NovelTabBaseFragment novelTabBaseFragment = (NovelTabBaseFragment) fragment;
                    if (novelTabBaseFragment.getNovelTab() instanceof NovelFeedTab) {
                        NovelFeedTab novelFeedTab = (NovelFeedTab) novelTabBaseFragment.getNovelTab();
                        if (novelFeedTab.isActive()) {
                            return novelFeedTab;
                        }
                    }
                }
            }
        }
        return null;
    }

    private void showIntroductionPopup() {
        // Skips the intro popup in exactly the case where startNewUserBonusTask schedules the
        // bonus task, so onEnterHome never triggers both popups.
        if (NovelAppContext.getInstance().isNewUserBonusEnabled() && NovelNewUserBonusTask.shouldShowPopup()) {
            return;
        }
        NovelAppContext.getInstance().showIntroductionPopup();
    }

    private void startNewUserBonusTask() {
        if (NovelAppContext.getInstance().isNewUserBonusEnabled()) {
            if (NovelNewUserBonusTask.shouldShowPopup()) {
                // 延迟 2 秒执行
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        new NovelNewUserBonusTask(
                                "home", false, true).execute();
                    }
                };
                // Posts to the UI thread with a 2000 ms delay; the task is created and executed
                // only when the runnable fires, not when it is posted.
                UiThreadUtil.runOnUiThread(runnable, 2000L);
            }
        }
    }

    /**
     * Nulling sInstance makes the next getInstance build a fresh registry; on this old object the
     * lookup methods return null afterwards because the list is null.
     */
    private void release() {
        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }
        if (sInstance != null) {
            sInstance = null;
        }
        mTabCallback = null;
        mAddNovelCardReceiver = null;
    }

    /**
     * Tags passed to NovelEventRegistrar; the register and unregister calls use the same tag so
     * that each event can be removed.
     */
    private static final String LOGIN_EVENT = "home_login_event";
    private static final String UPLOAD_READFLOW_EVENT = "home_upload_readflow_event";
    private static final String SYNC_COMPLETE_EVENT = "home_sync_complete_event";
    private static final String SHOW_INTRO_POPUP_EVENT = "home_show_intro_popup_event";
}
