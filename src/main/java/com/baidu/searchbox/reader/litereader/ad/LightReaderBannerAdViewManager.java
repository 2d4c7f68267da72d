/*
 * Singleton that holds the lite reader's current banner ad view and puts it on, or hides it from,
 * the reader activity's bottom banner slot on the UI thread. updateBannerView stores the view and
 * type, then sends trigger event 0, which always shows the view because readyToShowAdView returns
 * true. A non-empty type also sets sHasFirstAdShown and calls the reader manager callback's
 * liteAdShow. Event 3 makes the banner INVISIBLE and records state 3. Both bitmap hooks return
 * null, so the ad is only ever shown as a View. After release(), the next getInstance builds a
 * fresh instance, which resets sHasFirstAdShown to false.
 */
package com.baidu.searchbox.reader.litereader.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.ad.AbstractReaderViewManager;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.ReaderUtility;

import java.util.concurrent.atomic.AtomicBoolean;

public class LightReaderBannerAdViewManager extends AbstractReaderViewManager {

    public static final String BANNER_TYPE_DEFAULT = "banner_fault";

    /**
     * Static, yet reset to false by every construction; set to true only when notifyFirstAdShown
     * finds a non-null reader manager callback.
     */
    public static AtomicBoolean sHasFirstAdShown;
    private static LightReaderBannerAdViewManager instance;

    private String bannerType;

    private CallBack callBack;

    public interface CallBack {
        /**
         * 主题切换
         */
        void onReaderThemeChanged(String theme);
    }

    private LightReaderBannerAdViewManager() {
        sHasFirstAdShown = new AtomicBoolean(false);

        // Runs with a null view and an empty type: showAdView still posts the null view to the
        // activity, if there is one, but no first-show notice is sent.
        updateBannerView(null, "");
    }

    private void setAdShowState(int state) {
        mAdShowState = state;
    }

    /**
     * With no callback it returns before the flag is set, so sHasFirstAdShown stays false.
     */
    private synchronized void notifyFirstAdShown() {
        ReaderManagerCallback managerCallback = ReaderUtility.getReaderManagerCallback();
        if (managerCallback == null) {
            return;
        }

        sHasFirstAdShown.set(true);
        managerCallback.liteAdShow("banner");
    }


    /**
     * The instance is created under the class lock on first use, and the null check is repeated
     * inside the lock so two racing callers don't both construct it.
     */
    public static LightReaderBannerAdViewManager getInstance() {
        if (instance == null) {
            synchronized (LightReaderBannerAdViewManager.class) {
                if (instance == null) {
                    instance = new LightReaderBannerAdViewManager();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public Bitmap genAdBitmap(Bitmap bgBitmap, View pageContentView) {

        return null;
    }

    @Override
    public Bitmap getAdBitmap() {
        return null;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * Nothing happens when no lite reader activity is open, since the view is looked up on the
     * activity inside the Runnable.
     */
    protected void hideAdView() {
        final LiteReaderActivity liteReaderActivity = ReaderUtility.getLightReader();
        if (liteReaderActivity == null)return;

        liteReaderActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View bannerAdView = liteReaderActivity.getBottomBannerView();
                if (bannerAdView != null) {
                    // INVISIBLE keeps the banner's layout space, so the page does not reflow when
                    // the ad is hidden.
                    bannerAdView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected boolean readyToShowAdView() {
        return true;
    }

    public void removeCallBack() {
        if (callBack != null) {
            callBack = null;
        }
    }

    /**
     * Event 0 shows the ad but leaves mAdShowState unchanged. Event 3 hides the view only when it
     * is not already hidden, and records state 3 either way. Any other event changes nothing. The
     * return value is the current state.
     */
    @Override
    protected int requestUpdateAdShowState(int triggerEvent) {
        switch (triggerEvent) {
            case 0:
                if (readyToShowAdView()) {
                    showAdView();
                }
                break;
            case 3:
                if (!isAdViewHiden()) {
                    hideAdView();
                }
                setAdShowState(3);
                break;
            default:
                break;
        }
        return mAdShowState;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void showAdView() {
        final LiteReaderActivity liteReaderActivity = ReaderUtility.getLightReader();
        if (liteReaderActivity == null)return;

        liteReaderActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mAdView is read when the Runnable runs on the UI thread, so an updateBannerView
                // call that lands before then changes which view is shown.
                liteReaderActivity.showBottomBannerAd(mAdView);
            }
        });
    }

    public void updateBannerView(View adView, String bannerType) {
        mAdView = adView;
        this.bannerType = bannerType;

        if (readyToShowAdView()) {
            requestUpdateAdShowState(0);
            // The notice is sent on every call with a non-empty type; the flag is not checked
            // here.
            if (!TextUtils.isEmpty(bannerType)) {
                notifyFirstAdShown();
            }
        }

    }

}
