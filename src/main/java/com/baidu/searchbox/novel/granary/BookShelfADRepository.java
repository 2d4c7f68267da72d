/*
 * Process-wide singleton that caches bookshelf ad entries on a stack and tracks whether ads may be
 * shown through the ADShow state. preloadAd and pollAd both start a refill chain in loadAd, and
 * each completion of that chain starts the next load with one fewer attempt. Entries reach the
 * stack through handleAdData, and pollAd hands out the newest one. The state setters are
 * independent of the cache, except that AD_VIP_REMOVE stops all further loading.
 */
package com.baidu.searchbox.novel.granary;

import android.util.Log;

import com.baidu.searchbox.discovery.novel.LimitFreeInfo;
import com.baidu.searchbox.novel.granary.data.entity.NovelShelfEntity;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.Stack;

public class BookShelfADRepository {
    private static BookShelfADRepository sInstance = new BookShelfADRepository();
    /**
     * Refill stops once the stack holds this many entries.
     */
    private static int MAX_CACHE_SIZE = 3;
    /**
     * Starting attempt budget for one refill chain: a chain makes at most six requests, one per
     * completion.
     */
    private static int MAX_RETRY_COUNT = 6;
    /**
     * Set before a request and cleared in both callbacks, so loadAd never starts a second request
     * while one is pending.
     */
    private boolean mIsLoading;
    private Stack<LimitFreeInfo> mAdStack;
    private LimitFreeInfo mCurrentAd;
    /**
     * Starts true and is cleared by the first pollAd.
     */
    private boolean mAllowShow;
    private ADShow mAdState = ADShow.AD_PREPARE;

    private BookShelfADRepository() {
        mAdStack = new Stack<LimitFreeInfo>();
        mAllowShow = true;
        mIsLoading = false;
        Log.e("alex","BookShelfADRepository");
    }

    public static BookShelfADRepository getInstance() {
        return sInstance;
    }

    public void preloadAd() {
        loadAd(MAX_RETRY_COUNT);
    }

    /**
     * Pops the most recently pushed entry, or returns null when the stack is empty. Either way it
     * starts a refill chain and clears mAllowShow.
     */
    public LimitFreeInfo pollAd() {
        LimitFreeInfo result = null;
        if (mAdStack != null && !mAdStack.isEmpty()) {
            result = mAdStack.pop();
        }
        loadAd(MAX_RETRY_COUNT);
        mAllowShow = false;
        return result;
    }

    public LimitFreeInfo getCurrentAd() {
        return mCurrentAd;
    }

    public void setCurrentAd(LimitFreeInfo current) {
        mCurrentAd = current;
    }

    /**
     * PREPARE, SHOW and FREEZE count as available; only the two remove states do not.
     */
    public boolean isAdAvailable() {
        return mAdState == ADShow.AD_PREPARE ||
                mAdState == ADShow.AD_SHOW ||
                mAdState == ADShow.AD_FREEZE;
    }

    public boolean isAdShowing() {
        return mAdState == ADShow.AD_SHOW;
    }

    public void setVipRemoved() {
        mAdState = ADShow.AD_VIP_REMOVE;
    }

    public void removeAd() {
        mAdState = ADShow.AD_REMOVE;
    }

    /**
     * Both removal states are kept. For example, AD_VIP_REMOVE stays as it is, while AD_SHOW
     * becomes AD_FREEZE.
     */
    public void freezeAdIfNotRemoved() {
        if (mAdState != ADShow.AD_VIP_REMOVE &&
                mAdState != ADShow.AD_REMOVE) {
            mAdState = ADShow.AD_FREEZE;
        }
    }

    public void freezeAd() {
        mAdState = ADShow.AD_FREEZE;
    }

    /**
     * Only REMOVE and FREEZE move to SHOW. PREPARE and VIP_REMOVE are left unchanged, so a VIP
     * removal can be undone only by showAd or freezeAd.
     */
    public void resumeAd() {
        if (mAdState == ADShow.AD_REMOVE ||
                mAdState == ADShow.AD_FREEZE) {
            mAdState = ADShow.AD_SHOW;
        }
    }

    public void showAd() {
        mAdState = ADShow.AD_SHOW;
    }

    public void clearAdStack() {
        if (mAdStack != null) {
            mAdStack.clear();
        }
    }

    /**
     * The guards run in order: VIP removal, a request already pending, the attempt budget used up
     * (count zero or less), and a full cache. Any of them ends the chain.
     */
    private void loadAd(final int count) {
        if (mAdState == ADShow.AD_VIP_REMOVE) {
            return;
        }

        if (mIsLoading) {
            return;
        }

        if (count <= 0) {
            return;
        }

        // Because MAX_CACHE_SIZE is positive, this is the same as size >= 3. With three entries
        // cached, no request is made.
        if (!mAdStack.isEmpty() && mAdStack.size() >= MAX_CACHE_SIZE) {
            return;
        }

        mIsLoading = true;
        requestAd(new IResponseCallback<NovelShelfEntity>() {
            @Override
            public void onSuccess(NovelShelfEntity response) {
                mIsLoading = false;
                if (response != null) {
                    // A show flag of 0 empties the cache and switches to VIP removal, and the
                    // early return ends the chain without another load.
                    if (response.getShowFlag() == 0) {
                        clearAdStack();
                        mAdState = ADShow.AD_VIP_REMOVE;
                        return;
                    }

                    if (!mAllowShow) {
                        if (mAdState != ADShow.AD_PREPARE) {
                        }
                    }
                }
                handleAdData(response);
                // Each completion, success or failure, retries with count - 1. Starting from 6,
                // the calls go 5, 4 … 0, and the last one stops at the count guard.
                loadAd(count - 1);
            }

            @Override
            public void onFail() {
                mIsLoading = false;
                loadAd(count - 1);
            }
        });
    }

    /**
     * Null responses are dropped. Expired responses only send a show statistic through
     * AlsEventHelper and are not cached. Any other response is wrapped in a LimitFreeInfo and
     * pushed on top of the stack.
     */
    private void handleAdData(NovelShelfEntity response) {
        LimitFreeInfo adInfo = null;
        if (response == null) {
            return;
        }

        if (response.isExpired()) {
            AlsEventHelper.sendShow(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.IMAGE,
                    response.getExtra());
            return;
        }

        if (response != null) {
            adInfo = new LimitFreeInfo(response);
        }

        if (adInfo != null) {
            mAdStack.add(adInfo);
        }
    }

    private void requestAd(IResponseCallback callback) {
        // No request is issued, so the callback is never invoked.
    }

    enum ADShow {
        AD_PREPARE,
        AD_SHOW,
        AD_FREEZE,
        AD_REMOVE,
        AD_VIP_REMOVE;               //vip remove
    }
}
