/*
 * Manages one shared bottom banner ad for the reader. It keeps the banner view, renders it into an
 * offscreen bitmap sized to the reader's banner container, and paints that bitmap onto page
 * bitmaps at the bottom of the widget. updateBannerView installs a view and type, rebuilds the
 * bitmap, then asks for state 0 (show) or 3 (hide) through requestUpdateAdShowState, which acts
 * only while the reader is in the foreground and posts the view changes to the UI thread. Static
 * state (the instance, sHasFirstAdShown, isCacheBannerRepSuc) is shared across calls until release
 * resets it.
 */
package com.baidu.searchbox.reader.ad;

import app.base.common.ui.util.color.ColorConverter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.utils.AndroidSystemUtils;
import com.baidu.searchbox.reader.view.ReaderUtility;

import java.util.concurrent.atomic.AtomicBoolean;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.r;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.w;
import org.geometerplus.zlibrary.ui.android.view.A;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ReaderBannerAdViewManager extends AbstractReaderViewManager {
    public static final String BANNER_TYPE_PIC = "banner_pic";
    public static final String BANNER_TYPE_DEFAULT = "banner_fault";
    private static ReaderBannerAdViewManager sInstance;
    private String bannerType;
    /**
     * Posted with a 500 ms delay by delayRegenBitmap and removed from the view's queue by release,
     * so the same instance is used for both.
     */
    private Runnable regenRunnable = new Runnable() {
        @Override
        public void run() {
            regenBitmap();
        }
    };

    /**
     * Only reset here, in release; nothing else in this class sets it.
     */
    public static boolean isCacheBannerRepSuc = false;

    /**
     * Gates the "banner" adShow report; it is replaced with a fresh false flag each time a new
     * instance is constructed.
     */
    public static AtomicBoolean sHasFirstAdShown;

    /**
     * Starting with a null view makes prepareAdBitmap fall back to the callback's default banner
     * view, and the empty type skips the extra report in updateBannerView.
     */
    private ReaderBannerAdViewManager() {
        sHasFirstAdShown = new AtomicBoolean(false);
        updateBannerView(null, "");
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ReaderBannerAdViewManager getInstance() {
        if (sInstance == null) {
            synchronized (ReaderBannerAdViewManager.class) {
                if (sInstance == null) {
                    sInstance = new ReaderBannerAdViewManager();
                }
            }
        }
        return sInstance;
    }

    public void updateBannerView(View view, String type) {
        // A null view here lets prepareAdBitmap substitute the default banner view.
        mAdView = view;
        bannerType = type;
        prepareAdBitmap();
        if (readyToShowAdView()) {
            if (ReaderUtility.isNeedToShowCachePageBanner(ReaderUtility.getCurPage())) {
                boolean shownBefore = sHasFirstAdShown.get();
                requestUpdateAdShowState(0);
                // Reports again unless the call above just flipped the flag. Example: flag false
                // before and requestUpdateAdShowState(0) reported, so the flag is now true:
                // shownBefore false and the flag true give no second report. If nothing reported
                // (flag still false), or the flag was already true, a non-empty type reports here.
                if (!TextUtils.isEmpty(type) && (shownBefore || !sHasFirstAdShown.get())) {
                    notifyFirstAdShown();
                }
            } else {
                requestUpdateAdShowState(3);
            }
        }
        ZLAndroidWidget widget = ReaderUtility.getWidget();
        if (widget != null) {
            if (ReaderAdViewManager.getInstance().isAdViewHiden()) {
                widget.c(true);
            }
        }
    }

    /**
     * Returns false without touching the bitmap when the reader or its j() container is missing;
     * otherwise the result is whether a bitmap exists, so an earlier bitmap still counts after a
     * caught failure.
     */
    public boolean prepareAdBitmap() {
        FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReader == null || fbReader.j() == null) {
            return false;
        }
        try {
            // The default view is fetched only when no view is set, so an explicit view is never
            // replaced here.
            if (mAdView == null) {
                ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
                if (callback != null) {
                    final View adView = callback.getNovelAdBannerNaDefaultView(true);
                    if (adView != null) {
                        mAdView = adView;
                    }
                }
            }
            mAdBitmap = genAdBitmap(mAdBitmap, mAdView);
            // When ReaderAdViewManager has a banner, this banner is also painted into that
            // manager's bitmap for the current page.
            if (ReaderAdViewManager.getInstance().adViewHasBanner()) {
                drawBannerOnBitmap(ReaderAdViewManager.getInstance().getAdBitmap(), mAdBitmap, ReaderUtility.getCurPage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAdBitmap != null;
    }

    @Override
    public boolean readyToShowAdView() {
        ZLTextPage curPage = ReaderUtility.getCurPage();
        if (curPage == null) {
            return false;
        }
        return canShowBanner(curPage);
    }

    /**
     * Checks run in order: a Preparing or failed page state, a voice-unavailable case with no
     * banner in ReaderAdViewManager, page.m set, or page.o clear each give false; only then do
     * reward, frequency, state and view checks decide.
     */
    private boolean canShowBanner(ZLTextPage page) {

        ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
        boolean isNeedToShowAD = callback != null && !callback.isInEvaReward(r.a(page.f));
        int adFreq = ReaderUtility.getAdFreq(page.f);
        ReaderUtility.getBannerAdHeightByChapterIndex(page.f);
        boolean showAdIfNeed =
                ReaderUtility.showAdIfNeed(page.f, ReaderAdViewManager.getInstance().getTurnPageCount(), false);
        ZLTextPage.PageDataState state = page.h;
        if (state == ZLTextPage.PageDataState.Preparing
                || state == ZLTextPage.PageDataState.Failed_Login
                || state == ZLTextPage.PageDataState.Failed_Pay) {
            return false;
        }

        if (showAdIfNeed) {
            FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();
            if (fbReaderApp != null && !fbReaderApp.isVoiceAvailable()) {
                if (!ReaderAdViewManager.getInstance().adViewHasBanner()) {
                    return false;
                }
            }
        }
        if (page.m) {
            return false;
        }
        if (!page.o) {
            return false;
        }

        ZLTextPage.PageDataState pageState = page.h;
        // Needs a callback not in the reward state for r.a(page.f), adFreq above zero, a Ready or
        // AD page, and a banner view; a null callback alone gives false.
        return (isNeedToShowAD
                && adFreq > 0 &&
                (pageState == ZLTextPage.PageDataState.Ready || pageState == ZLTextPage.PageDataState.AD) && mAdView != null);
    }


    /**
     * With no callback the flag stays false, so a later call can still report the first show.
     */
    private synchronized void notifyFirstAdShown() {
        ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
        if (callback == null) {
            return;
        }
        sHasFirstAdShown.set(true);
        callback.adShow("banner");
    }

    @Override
    public Bitmap genAdBitmap(Bitmap adBitmap, View adView) {
        final FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReader == null) {
            return null;
        }
        RelativeLayout relativeLayout = fbReader.j();
        if (relativeLayout == null) {
            return null;
        }
        // Unmeasured containers fall back: a 0 by 0 container gives a bitmap of screen width by
        // getBannerAdHeight().
        int width = relativeLayout.getMeasuredWidth() > 0 ?
                relativeLayout.getMeasuredWidth() : AbstractReaderViewManager.getScreenWidth();
        int height = relativeLayout.getMeasuredHeight() > 0 ?
                relativeLayout.getMeasuredHeight() : ReaderUtility.getBannerAdHeight();
        try {
            // A new bitmap is made only when width or height changes or the old one is gone.
            // RGB_565 has no alpha, so the banner is drawn opaque.
            if (adBitmap == null || adBitmap.isRecycled() || adBitmap.getWidth() != width
                    || adBitmap.getHeight() != height) {
                adBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return renderViewToBitmap(adBitmap, adView, width, height);
    }

    /**
     * Paints this manager's banner onto backBitmap for the page at index; in every other case the
     * same bitmap comes back unchanged.
     */
    public Bitmap addBannerIfNeed(Bitmap backBitmap, ZLView.PageIndex index) {
        w view = ReaderUtility.getZLTextView();
        if (view == null) {
            return backBitmap;
        }
        ZLTextPage page = view.d(index);
        if (page == null || page.m) {
            return backBitmap;
        }
        if (canShowBanner(page)) {
            return drawBannerOnBitmap(backBitmap, ReaderBannerAdViewManager.getInstance().getAdBitmap(), page);
        } else {
            return backBitmap;
        }
    }

    /**
     * Draws in place on backBitmap and returns that same object, left-aligned at x 0.
     */
    private static Bitmap drawBannerOnBitmap(Bitmap backBitmap, Bitmap bannerBitmap, ZLTextPage page) {
        if (backBitmap == null || bannerBitmap == null) {
            return backBitmap;
        }
        if (!ReaderUtility.isNeedToShowCachePageBanner(page)) {
            return backBitmap;
        }
        Canvas canvas = new Canvas(backBitmap);
        ZLAndroidWidget widget = ReaderUtility.getWidget();
        if (widget == null) {
            return backBitmap;
        }
        // Aligns the banner's bottom with the widget's bottom: a 1920 px widget and a 150 px
        // banner give top 1770.
        int top = widget.getHeight() - bannerBitmap.getHeight();
        // A zero-height banner is positioned from the bottom margin instead.
        if (bannerBitmap.getHeight() == 0) {
            top = widget.getHeight() - ReaderUtility.getBannerBottomMargin();
        }
        canvas.drawBitmap(bannerBitmap, 0, top, null);
        return backBitmap;
    }


    @Override
    public Bitmap getAdBitmap() {
        return mAdBitmap;
    }

    /**
     * Measures the view with EXACTLY specs so it takes the bitmap's size, lays it out at the
     * origin and draws it; any failure is swallowed and the bitmap is returned as it stands.
     */
    private Bitmap renderViewToBitmap(Bitmap bitmap, View adView, int width, int height) {
        if (adView == null) {
            return bitmap;
        }

        try {
            adView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            adView.layout(0, 0, adView.getMeasuredWidth(), adView.getMeasuredHeight());
            Canvas bitmapHolder = new Canvas(bitmap);
            adView.draw(bitmapHolder);
        } catch (Throwable t) {
            t.printStackTrace();
            return bitmap;
        }
        return bitmap;
    }

    private void setAdShowState(int state) {
        this.mAdShowState = state;
    }

    @Override
    public int requestUpdateAdShowState(int state) {
        int result = mAdShowState;
        Log.d("adInside", "readerBannerAdViewManager : requestUpdateAdShowState adShowState = " + state);
        FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReader == null) {
            return result;
        }
        if (!fbReader.isReaderForeground()) {
            return result;
        }
        switch (state) {
            case 0:
                // A.u() alone is enough to show, even when readyToShowAdView would refuse.
                if (A.u() || readyToShowAdView()) {
                    showAdView();
                    if (sHasFirstAdShown == null || !sHasFirstAdShown.get()) {
                        notifyFirstAdShown();
                    }
                    result = mAdShowState;
                }
                break;
            case 3:
                // While freezeState is "1" a hide request leaves the view and state untouched.
                if (TextUtils.equals("1", ReaderUtility.getStateByKey("freezeState"))) {
                    result = mAdShowState;
                    break;
                }
                if (!isAdViewHiden()) {
                    hideAdView();
                }
                setAdShowState(3);
                result = mAdShowState;
                break;
            // Any state other than 0 or 3 is ignored and the current state returned.
            default:
                break;
        }
        return result;
    }

    /**
     * @return 0 when both pages show a banner, 2 when the target page has e == 0, otherwise 1
     */
    public int flipOverHasBanner(ZLView.PageIndex index, boolean isNext) {
        // With no text view, or when the page or its neighbour is missing, the result is 1.
        w view = ReaderUtility.getZLTextView();
        if (view == null) {
            return 1;
        }
        ZLTextPage page = view.d(index);
        if (page != null) {
            boolean bottomHasBanner;
            boolean flipOverHasBanner;

            // 底部 Banner 是否显示
            boolean adStateNormal = ReaderAdViewManager.getInstance().getAdState() == 0;
            // When ReaderAdViewManager reports state 0 its banner flag decides the current page,
            // otherwise the page's own o flag does.
            if (adStateNormal) {
                bottomHasBanner = ReaderAdViewManager.getInstance().adViewHasBanner();
            } else {
                bottomHasBanner = page.o;
            }

            if (isNext) {
                ZLTextPage nextPage = view.d(ZLView.PageIndex.next);
                if (nextPage != null) {
                    // 下一页 Banner 是否显示
                    if (adStateNormal) {
                        // In state 0 the next page is taken to have a banner without checking it.
                        flipOverHasBanner = true;
                    } else if (ReaderUtility.showAdIfNeed(nextPage.f, ReaderAdViewManager.getInstance().getTurnPageCount(), false)) {
                        flipOverHasBanner = ReaderAdViewManager.getInstance().adViewHasBanner();
                    } else {
                        flipOverHasBanner = nextPage.o;
                    }

                    if (bottomHasBanner && flipOverHasBanner) {
                        return 0;
                    }
                    if (nextPage.e == 0) {
                        return 2;
                    }
                }
            } else {
                ZLTextPage previousPage = view.d(ZLView.PageIndex.previous);
                if (previousPage != null) {
                    // 上一页 Banner 是否显示
                    if (adStateNormal) {
                        // Mirrors the next-page branch for a backward flip.
                        flipOverHasBanner = true;
                    } else if (ReaderUtility.showAdIfNeed(previousPage.f, ReaderAdViewManager.getInstance().getTurnPageCount(), false)) {
                        flipOverHasBanner = ReaderAdViewManager.getInstance().adViewHasBanner();
                    } else {
                        flipOverHasBanner = previousPage.o;
                    }

                    if (bottomHasBanner && flipOverHasBanner) {
                        return 0;
                    }
                    if (previousPage.e == 0) {
                        return 2;
                    }
                }
            }
        }

        return 1;
    }

    /**
     * Reads only the page's o flag; false when the view or page is missing.
     */
    public boolean bottomHasBanner(ZLView.PageIndex index) {
        w view = ReaderUtility.getZLTextView();
        if (view == null) {
            return false;
        }
        boolean ret = false;
        ZLTextPage page = view.d(index);
        if (page != null) {
            ret = page.o;
        }

        return ret;
    }

    /**
     * Cache-page check failing gives 3; a ready banner that is already visible needs no call; a
     * ready but hidden banner gives 0; not ready gives 3, and hideAdView is then skipped if
     * already hidden.
     */
    public void maintainAdState() {
        int state = 0;
        if (!ReaderUtility.isNeedToShowCachePageBanner(ReaderUtility.getCurPage())) {
            state = 3;
        } else {
            if (readyToShowAdView()) {
                if (!isAdViewHiden()) {
                    return;
                } else {
                    state = 0;
                }
            } else {
                state = 3;
            }
        }
        requestUpdateAdShowState(state);
    }

    @Override
    public void showAdView() {
        final FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReader == null) {
            return;
        }
        fbReader.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout relativeLayout = fbReader.j();
                if (relativeLayout == null) {
                    return;
                }
                if (mAdView != null) {
                    // The view is given a software layer before being attached.
                    mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
                    if (app != null) {
                        int bg = ColorConverter.toColorInt(app.D().d.a());
                        relativeLayout.setBackgroundColor(bg);
                    }
                    // Clears the container so it holds only this banner view.
                    relativeLayout.removeAllViews();
                    // 若已有父布局，先从中移除
                    if (mAdView.getParent() != null && !(mAdView.getParent() instanceof AdapterView)) {
                        ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    relativeLayout.addView(mAdView, params);
                    // In screen mode 1 the left padding equals the status bar height; otherwise it
                    // is 0.
                    int paddingLeft = ReaderManager.getInstance(fbReader).getReaderScreenMode() ==
                            1 ? AndroidSystemUtils.getStatusBarHeight(fbReader) : 0;
                    relativeLayout.setPadding(paddingLeft, relativeLayout.getPaddingTop(), relativeLayout.getPaddingRight(),
                            relativeLayout.getPaddingBottom());
                    relativeLayout.setVisibility(View.VISIBLE);
                    // The bitmap is re-rendered after the view is attached, and state 0 is set
                    // only at the end of the posted work.
                    prepareAdBitmap();
                    setAdShowState(0);
                }
            }
        });
    }

    /**
     * INVISIBLE keeps the container's layout space and children; this method does not change
     * mAdShowState, so callers set 3 themselves.
     */
    protected void hideAdView() {
        final FBReader fbReader = ReaderUtility.getFbReader();
        if (fbReader == null) {
            return;
        }
        fbReader.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout relativeLayout = fbReader.j();
                if (relativeLayout == null) {
                    return;
                }
                relativeLayout.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Same rendering as prepareAdBitmap, but without the reader checks, the default-view fallback
     * or exception handling.
     */
    public void regenBitmap() {
        mAdBitmap = genAdBitmap(mAdBitmap, mAdView);
        if (ReaderAdViewManager.getInstance().adViewHasBanner()) {
            drawBannerOnBitmap(ReaderAdViewManager.getInstance().getAdBitmap(), mAdBitmap, ReaderUtility.getCurPage());
        }
    }

    /**
     * Each call posts another run; with no banner view nothing is scheduled.
     */
    public void delayRegenBitmap() {
        if (regenRunnable != null && mAdView != null) {
            mAdView.postDelayed(regenRunnable, 500);
        }
    }


    /**
     * Cancels pending regeneration on the old view, drops the instance so the next getInstance
     * builds a new one, and resets both static flags.
     */
    public static void release() {
        if (sInstance != null) {
            if (sInstance.mAdView != null) {
                sInstance.mAdView.removeCallbacks(sInstance.regenRunnable);
            }
            sInstance = null;
        }
        if (sHasFirstAdShown != null) {
            sHasFirstAdShown.set(false);
        }
        ReaderBannerAdViewManager.isCacheBannerRepSuc = false;
    }
}
