/*
 * Base for managers that show reader ads either as a live View or as a bitmap captured from it.
 * Two pieces of state drive it. mAdDataState tracks how far ad preparation has got. mAdShowState
 * tracks whether the live view, a bitmap during or after a page shift, or nothing is shown, and
 * subclasses change it through requestUpdateAdShowState. Static helpers decide eligibility from
 * voice and current-page state, capture views into bitmaps, report screen size by orientation and
 * look up the ad frequency for each chapter.
 */
package com.baidu.searchbox.reader.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.searchbox.novel.base.AbsFragmentActivity;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.view.PayPreviewController;
import com.baidu.searchbox.reader.view.ReaderUtility;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.r;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextView;

/**
 * 小说阅读器添加广告的底层View，负责管理各个广告的异步准备与他们的显示与隐藏状态。<br />
 * 生成 ImageView 或者 Canvas 展示广告（截图方式显示广告）。<br />
 *
 */
public abstract class AbstractReaderViewManager {

    // 用于提前准备广告，优化广告显示效果
    // 0.空闲状态
    // 1.已发起广告请求准备广告View，但尚未返回
    // 2.已准备好广告Bitmap，但尚未返回
    // 3.无具体操作
    public static final int AD_DATA_STATE_EMPTY = 0;
    public static final int AD_DATA_STATE_PREPARE_VIEW = 1;
    public static final int AD_DATA_STATE_PREPARE_BITMAP = 2;
    public static final int AD_DATA_STATE_READY = 3;

    /**
     * Volatile so that a state written during asynchronous preparation is seen by other threads
     * that read it.
     */
    public volatile int mAdDataState = AD_DATA_STATE_EMPTY; // 广告准备状态


    /**
     * Display states; together with HIDE_AD they take four distinct values from 0 to 3, and
     * HIDE_AD is the initial one.
     */
    public static final int SHOW_AD_VIEW = 0;
    public static final int TO_AD_BITMAP = 1;
    public static final int FROM_AD_BITMAP = 2;
    // @formatter:off
    /*
     * 3种状态 SHOW_AD_VIEW：表示正在显示广告 TO_AD_BITMAP：表示广告已截图，并显示广告截图过程中 FROM_AD_BITMAP：表示由广告位移到新的一页，且广告已显示成图片，此时仍然需要保留截图，作为缓存
     */
    // @formatter:on
    public int mAdShowState = HIDE_AD; // 广告当前显示状态

    public static final int HIDE_AD = 3; // 广告隐藏（初始状态）

    // 广告相关
    public View mAdView = null;
    // 用于广告位移、全屏与非全屏间切换时由广告View生成的静态广告
    // 可为空
    protected Bitmap mAdBitmap = null;

    public static final String GET_AD_VIEW = "get_ad_view"; // get new ad view
    public static final String GET_BANNER_AD_VIEW = "get_banner_ad_view"; // get
    // new banner
    // ad view

    public static boolean canShowAd() {
        // 正在朗读时不能允许出现阅读器广告
        if (ReaderUtility.isVoicePlaying()) {
            return false;
        }

        // 无内容对象的实例或当前页时不显示广告
        ZLTextView mTextView = ReaderUtility.getZLTextView();
        if (mTextView == null) {
            return false;
        }
        ZLTextPage page = mTextView.G();
        if (page == null) {
            return false;
        }

        // Reached only when voice playback is off and a text view with a current page exists; the
        // final decision is delegated to needShowAd.
        return ReaderUtility.needShowAd(r.a(page.f));
    }

    public static Bitmap createViewBitmap(View view) {

        // Uses the view's measured size, so the view must already be measured; a zero width or
        // height makes createBitmap throw. RGB_565 has no alpha channel, so transparent areas do
        // not stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap createViewBitmap2(View view) {
        // Measures with UNSPECIFIED so the view takes its own preferred size, lays it out at the
        // origin and returns its drawing cache. The cache stays enabled and the bitmap belongs to
        // the view, so later rebuilds of the cache can change or free it.
        view.setDrawingCacheEnabled(true); // 开启
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    protected boolean isAdAllowed() {
        // Subclasses may override this to add conditions; by default it equals canShowAd.
        return canShowAd();
    }

    public boolean isAdViewShowing() {
        return mAdShowState == SHOW_AD_VIEW;
    }

    public boolean isAdViewHiden() {
        return mAdShowState == HIDE_AD;
    }

    public int getAdState() {
        return mAdShowState;
    }

    public boolean isToBitmap() {
        return mAdShowState == TO_AD_BITMAP;
    }

    public boolean isFromBitmap() {
        return mAdShowState == FROM_AD_BITMAP;
    }

    public abstract Bitmap getAdBitmap();

    public abstract Bitmap genAdBitmap(Bitmap bitmap, final View shapeView);

    protected abstract int requestUpdateAdShowState(int adShowState);

    /**
     * 需要根据具体的业务场景，设计满足当时业务所需要的判断
     */
    protected boolean readyToShowAdView() {
        if (canShowAd()) {
            return true;
        }
        return false;
    }

    /**
     * Returns silently when no reader activity exists. The work runs on the UI thread, and each
     * nested ViewGroup is handled by a further call that posts its own runnable. Only ImageViews
     * inside groups are cleared, so passing a bare ImageView does nothing.
     */
    public void clearImageView(final View view) {
        AbsFragmentActivity fbReader = ReaderUtility.getFbReader();
        if (fbReader == null) {
            return;
        }
        fbReader.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        View childView = ((ViewGroup) view).getChildAt(i);
                        if (childView instanceof ViewGroup) {
                            clearImageView(childView);
                        } else if (childView instanceof ImageView) {
                            ((ImageView) childView).setImageBitmap(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Empty by default; subclasses override it to start preparing an ad.
     */
    public void prepareAd() {
    }

    public abstract void showAdView();

    public void resumeAdViewIfNeed() {
        // Only FROM_AD_BITMAP returns to the live view; every other state is left unchanged.
        if (isFromBitmap()) {
            Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");
            requestUpdateAdShowState(SHOW_AD_VIEW);
        }
    }

    public static int getScreenWidth() {
        int screenWidth;
        Context context = ReaderUtility.getViewContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Swaps the metrics when the reader reports landscape: with widthPixels 2340 and
        // heightPixels 1080 this returns 1080, and getScreenHeight returns 2340.
        if (ReaderUtility.isLandscape()) {
            screenWidth = dm.heightPixels;
        } else {
            screenWidth = dm.widthPixels;
        }

        return screenWidth;
    }

    public static int getScreenHeight() {
        int screenHeight;
        Context context = ReaderUtility.getViewContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (ReaderUtility.isLandscape()) {
            screenHeight = dm.widthPixels;
        } else {
            screenHeight = dm.heightPixels;
        }

        return screenHeight;
    }

    /**
     * 根据章节索引获取广告频次
     */
    public static int getAdFreqByChapterIndex(int chapterIndex) {
        FBReaderApp fbReaderApp = ReaderUtility.getFBReaderApp();
        ReaderManagerCallback managerCallback = fbReaderApp == null ? null
                : ReaderManager.getInstance(fbReaderApp.I()).getReaderManagerCallback();
        ZLTextModelList textModelList = ReaderUtility.getModelList();
        PayPreviewController payPreviewController = ReaderUtility.getPayPreviewController();
        // A chapter for which isChapterPayed is true is caught by the check below and gets
        // frequency 0.
        boolean isPreviewed = payPreviewController != null && payPreviewController.isChapterPayed(chapterIndex);
        //阅读器实例、广告回调接口（由外部实现，回调后获取广告频次）与章节模型不能为空
        if (fbReaderApp == null || managerCallback == null
                || textModelList == null
                || isPreviewed) { // 已经购买的章节不显示广告
            return 0;
        }
        final g bookDirectory = textModelList.getBookDirectory();
        if (bookDirectory == null) {
            return 0;
        }
        final g.a_2 chapterEntry = bookDirectory.a(chapterIndex);
        if (chapterEntry == null) {
            return 0;
        }
        // The chapter id comes from the entry's extra info under key cid, falling back to getCid
        // on the entry's a() object. A chapter with neither gets 0, even though the id is not
        // passed to the callback.
        String chapterId = ReaderUtility.parseChapterExtraInfo(chapterEntry.b(), "cid");
        if (TextUtils.isEmpty(chapterId)) {
            if (chapterEntry.a() != null) {
                chapterId = chapterEntry.a().getCid();
            }
        }
        if (TextUtils.isEmpty(chapterId)) {
            return 0;
        }
        int positionFreq = 0;
        try {
            // Any exception from the callback is logged and treated as frequency 0.
            positionFreq = managerCallback.getContentAdFreq(chapterIndex);
        } catch (Exception e) {
            ReaderLog.e("adInside", e.getMessage());
            return 0;
        }
        if (positionFreq <= 0) { //本章节，贴片广告是关闭的
            return 0;
        }
        // The result is therefore either 0 or a positive frequency.
        return positionFreq;
    }

}
