/*
 * Builds the inline ad view shown between reader pages, loads its ad data and binds it into that
 * view. getAdView or getLiteAdView calls makeAdView, which inflates a NovelAdRootView, looks up
 * its child containers, creates the two video player managers and starts loadAdDisplayData.
 * Results arrive through mAdCallback, which on the UI thread converts and caches the data and then
 * calls onBindView. onBindView sets up reward text, then tries vertical video, horizontal video,
 * banner and image in that order, and marks the ad loaded once one of them succeeds. mAdState
 * decides whether a later call rebuilds the view, reuses it or starts a new load, and attach and
 * detach listeners add and remove the lifecycle and event-bus subscriptions.
 */
package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.AdContainerUtils;
import com.baidu.searchbox.novel.ad.inner.AdImageViewFactory;
import com.baidu.searchbox.novel.ad.inner.listener.JiliRewardListener;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayerManager;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayerManager;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.utils.NovelScreenOrientationUtils;
import com.baidu.searchbox.novel.granary.data.converter.NovelAdEntityConverter;
import com.baidu.searchbox.novel.granary.data.entity.AdInnerEntity;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.interfaces.ILiteReaderLifecycle;
import com.baidu.searchbox.reader.interfaces.LiteReaderLifecycleAdapter;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.callback.NightModeChangeListener;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderAdBridge;
import com.baidu.searchbox.story.NovelRewardManager;
import com.baidu.searchbox.story.advert.AdInputData;
import com.baidu.searchbox.story.advert.NovelAdConfig;
import com.baidu.searchbox.story.advert.NovelAdFreeDialogUtils;
import com.baidu.searchbox.story.advert.NovelAdRepository;
import com.baidu.searchbox.story.advert.NovelAdStatistics;
import com.baidu.searchbox.story.advert.NovelAdUbcReporter;
import com.baidu.searchbox.story.data.AFDRewardInfo;
import com.baidu.searchbox.story.data.AdInfo;
import com.baidu.searchbox.story.data.AdItemData;
import com.baidu.searchbox.story.data.AdListData;
import com.baidu.searchbox.story.data.StoryItemData;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.reader.ReaderLifecycleDispatcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.functions.Action1;

/**
 * Serves as the click listener of the ad root layout and as a night-mode listener that recolours
 * the ad backgrounds from the reader's colour.
 */
@SuppressWarnings("Duplicates")
public class ReaderAdViewProcessor implements View.OnClickListener, NightModeChangeListener {

    private static final String TAG = "ReaderAdViewProcessor";
    private static final String EVENT_TAG_THEME_CHANGE = "EVENT_TAG_THEME_CHANGE";
    /**
     * Per-instance subscriber key for theme events, so detaching one processor's view removes only
     * that processor's theme subscription.
     */
    private final Object mThemeChangeTag = new Object();

    /**
     * Set true by either video inflate method and cleared only by resetAdState.
     */
    private boolean mIsVideoAd = false;

    /**
     * A resource id used purely as a unique key for View.setTag on mAdView; onBindView stores true
     * and a successful vertical video inflate stores false.
     */
    private final int KEY_TAG_ADVIEW_HASBANNER = com.baidu.swan.map.R.color.BC145;

    /**
     * Replaced each time makeAdView gets past its loaded check; getAdView and getLiteAdView hand
     * out this reference.
     */
    public NovelAdRootView mAdView;

    private AdInputData mAdInputData;

    private NovelAdHvPlayerManager mHvideoAdManager;

    private NovelAdVvPlayerManager mVvideoAdManager;

    private AdShowStateListener mAdShowStateListener;
    private NovelAdInnerJiliTextView jiliTextView;

    /**
     * Written from the UI-thread bind path and read by callers of getAdView, hence volatile. The
     * annotation lists no values, so nothing checks the range; keep to STATE_IDLE, STATE_LOADING
     * and STATE_LOADED.
     */
    @NovelAdState
    public volatile int mAdState;

    private View adRootLayout;

    private RelativeLayout adViewContainer;

    private RelativeLayout adViewContainerBitmap;

    private RelativeLayout jiliTextViewLayout;

    /**
     * Built lazily by showBannerAd and set back to null by makeAdView, so each new root view gets
     * its own banner; onNightModeChanged reloads its stored URL.
     */
    private BaseNovelImageView mLiteReaderBottomBanner;
    private String mLiteReaderBottomBannerImgUrl;

    private AdInfo mAdInfo;

    /**
     * Key for AdDataCache; when empty, loadAdDisplayData skips the cache lookup and handleAdInfo
     * stores nothing.
     */
    private String mDataId;
    /**
     * Set true only by getLiteAdView and never reset. It picks the list-view layout and the
     * illegal layout variants, skips the reward text, hides the view on failure and is passed
     * negated to the player managers and AdImageViewFactory.
     */
    private boolean mIsPiratedAdData = false;

    private AdInnerEntity adInnerEntity;

    /**
     * Shared by all instances; adStatInCanvasMode compares it with the current page id to spot a
     * page change.
     */
    private static String sLastShowPageId;

    /**
     * Shared by all instances; time of the last attach seen by adStatInCanvasMode, in
     * milliseconds.
     */
    private static long sLastShowPvTime = 0L;

    /**
     * 广告状态
     */
    public final static int STATE_IDLE = 0;//广告未初始化，未加载
    public final static int STATE_LOADING = 1;//广告处于加载中
    public final static int STATE_LOADED = 2;//广告加载到内存中



    /**
     * Source-only marker with no value list, used to tag ints that hold one of the three state
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NovelAdState {
    }

    /**
     * Returns to idle so the next getAdView parses its input again and builds a new view; mAdView
     * and the player managers stay as they are until then.
     */
    public void resetAdState() {
        updateAdState(STATE_IDLE);
        mIsVideoAd = false;
    }
    public void updateAdState(@NovelAdState int state) {
        mAdState = state;
    }


    public AdShowStateListener getAdShowStateListener() {
        return mAdShowStateListener;
    }

    public boolean isVideoAd() {
        return mIsVideoAd;
    }

    public NovelAdHvPlayerManager getHvideoAdManager() {
        return mHvideoAdManager;
    }

    public NovelAdVvPlayerManager getVvideoAdManager() {
        return mVvideoAdManager;
    }

    /**
     * The id is stored before the state check, so a call that returns the existing view still
     * changes the key used by later cache writes.
     */
    public View getAdViewWithId(Context context, String inputData, String dataId) {
        mDataId = dataId;
        return getAdView(context, inputData);
    }

    public View getAdView(Context context, String inputData) {
        // Only the idle state parses the input and builds a view; while loading or loaded, the
        // current view is returned unchanged.
        if (mAdState == STATE_IDLE) {
            initInputData(inputData);
            makeAdView(context);
            return mAdView;
        } else {
            return mAdView;
        }
    }

    /**
     * Skips input parsing, so mAdInputData keeps any earlier value (null on a new instance) and
     * conversion later gets null book and chapter ids. It always inflates with the application
     * context.
     */
    public View getLiteAdView(String dataId) {
        mDataId = dataId;
        mIsPiratedAdData = true;
        makeAdView(NovelAppContext.getAppContext());
        return mAdView;
    }

    /**
     * Forwards reader resume, pause and destroy to both video managers while the view is attached.
     * The lifecycle object is added on attach and removed on detach, so a detached ad view
     * receives no callbacks. Each makeAdView adds one such listener to its new view.
     */
    private void addAdViewAttachStateChangedListener() {

        final ILiteReaderLifecycle lifecycle = new LiteReaderLifecycleAdapter() {

            @Override
            public void onActivityResume(Context context) {
                super.onActivityResume(context);
                // Both managers are handed the same item from getCurrentVideoInfo; nothing here
                // checks which manager set that video up.
                if (mHvideoAdManager != null) {
                    StoryItemData video = getCurrentVideoInfo();
                    if (video != null) {
                        mHvideoAdManager.resumeVideo(video, mAdView);
                    }
                }

                if (mVvideoAdManager != null) {
                    StoryItemData video = getCurrentVideoInfo();
                    if (video != null) {
                        mVvideoAdManager.resumeVideo(video, mAdView);
                    }
                }
            }

            @Override
            public void onActivityPause(Context context) {
                super.onActivityPause(context);
                if (mHvideoAdManager != null) {
                    mHvideoAdManager.pauseAll(true, false);
                }
                if (mVvideoAdManager != null) {
                    mVvideoAdManager.pauseAll(true, false);
                }
            }

            @Override
            public void onActivityDestroy(Context context) {
                super.onActivityDestroy(context);
                if (mHvideoAdManager != null) {
                    mHvideoAdManager.stopAll(true);
                }
                if (mVvideoAdManager != null) {
                    mVvideoAdManager.stopAll(true);
                }
            }
        };

        mAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ReaderLifecycleDispatcher.getInstance().addReaderLifecycle(lifecycle);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ReaderLifecycleDispatcher.getInstance().removeReaderLifecycle(lifecycle);
            }
        });
    }


    /**
     * Walks the converted entity with null checks; it returns null before the first successful
     * bind or when the ad item has no video.
     */
    public StoryItemData getCurrentVideoInfo() {
        if (adInnerEntity != null && adInnerEntity.getAdData() != null && adInnerEntity.getAdData().getAdItem() != null) {
            return adInnerEntity.getAdData().getAdItem().getVideoItem();
        }
        return null;
    }

    public void makeAdView(Context context) {
        // Once loaded, the bound view is kept as is, so getLiteAdView then returns the old view
        // and builds nothing new.
        if (mAdState == STATE_LOADED) {//广告已加载
            return;
        }
        int layoutId = getAdviewResId();
        // Inflated with the application context and no parent, so the view has no layout params
        // until a parent adds it. The cast requires both possible layouts to have a
        // NovelAdRootView at the root.
        mAdView = (NovelAdRootView) LayoutInflater.from(NovelAppContext.getAppContext()).inflate(layoutId, null);
        // Clearing the banner makes showBannerAd build it again inside this new root view.
        mLiteReaderBottomBanner = null;
        if (mAdView != null) {
            mAdView.setAdViewProcessor(this);
            adRootLayout = mAdView.findViewById(R.id.ad_root_layout);
            adViewContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_view_container);
            adViewContainerBitmap = (RelativeLayout) mAdView.findViewById(R.id.ad_view_container_bitmap);
            jiliTextView = mAdView.findViewById(R.id.ad_jili_text_view);
            jiliTextViewLayout = mAdView.findViewById(R.id.ad_jili_text_view_layout);
        }
        if (adRootLayout != null) {
            adRootLayout.setOnClickListener(this);
        }
        // Runs on every build, including rebuilds that happen while a load is still pending.
        showAdFreeExpiredDialog();
        addAdViewAttachStateChangedListener();
        // While loading, a rebuild only re-inflates and keeps the managers and the pending
        // request. The callback reads mAdView when it binds, so it binds into the newest view.
        if (mAdState != STATE_LOADING) {
            // New managers on each fresh load; the argument is true for normal reader ads and
            // false for pirated ones.
            mHvideoAdManager = new NovelAdHvPlayerManager(!mIsPiratedAdData);
            mVvideoAdManager = new NovelAdVvPlayerManager(!mIsPiratedAdData);
            loadAdDisplayData();
        }
    }

    /**
     * Pirated data always uses the list-view layout. Normal data uses it only when page-scroll
     * animation is on, and the portrait layout otherwise.
     */
    private int getAdviewResId() {
        return (NovelUtility.isPageScrollAnimation() || mIsPiratedAdData)
                ? R.layout.novel_inner_ad_container_portrait_listview_layout
                : R.layout.novel_inner_ad_container_portrait_layout;
    }

    /**
     * Expects a colon-separated string with at least four fields: field 0 is the chapter id and
     * field 3 the chapter index. For example "c7:a:b:5" gives chapterId "c7" and chapterIndex 5.
     * With fewer fields mAdInputData keeps its earlier value, and a non-numeric fourth field
     * throws NumberFormatException out of getAdView.
     */
    private void initInputData(String inputData) {
        if (TextUtils.isEmpty(inputData)) {
            return;
        }
        if (TextUtils.isEmpty(inputData) || inputData.split(":").length < 4) {
            return;
        }
        String[] params = inputData.split(":");
        // The book id comes from the novel currently open, not from the input string.
        String bookId = String.valueOf(NovelUtility.getCurrentNovelGid());
        int chapterIndex = Integer.valueOf(params[3]);
        NovelAdConfig adConfig =
                NovelAdRepository.getInstance().queryConfig(bookId, chapterIndex);
        String chapterId = params[0];
        // An empty gold rate is used when the repository has no config for this book and chapter.
        String goldAdRate = adConfig != null ? adConfig.goldAdRate : "";
        mAdInputData = new AdInputData();
        mAdInputData.bookId = bookId;
        mAdInputData.chapterId = chapterId;
        mAdInputData.enabled = true;
        mAdInputData.goldAdRate = goldAdRate;
        mAdInputData.requestSource = NovelAdRepository.getInstance().getRequestSource();
    }

    private void loadAdDisplayData() {
        // The state is set to loading before any callback can run, so makeAdView called again in
        // the meantime does not start a second request.
        updateAdState(STATE_LOADING);
        // The cache is consulted only in page-scroll mode with a non-empty id. A hit calls
        // onSuccess on the calling thread, and handleAdInfo then posts the binding to the UI
        // thread.
        if (NovelUtility.isPageScrollAnimation() && !TextUtils.isEmpty(mDataId)) {
            AdInfo adInfo = AdDataCache.getInstance().getCache(mDataId);
            if (adInfo != null) {
                mAdCallback.onSuccess(adInfo);
                return;
            }
        }
        NovelAdRepository.getInstance().loadAdInfo(mIsPiratedAdData,
                new NovelAdRepository.AdInfoSuccessCallback() {
                    @Override
                    public void onAdInfoLoaded(AdInfo adInfo) {
                        mAdCallback.onSuccess(adInfo);
                    }
                }, new NovelAdRepository.ErrorCallback() {

                    @Override
                    public void onError() {
                        mAdCallback.onFail();
                    }
        }, true, 3);
    }

    /**
     * Looks only at the first item of the list that AdDataHelper returns and tries vertical video,
     * horizontal video, banner and image in that order; the first true wins. The image step reads
     * the converted adInnerEntity rather than the item. A false result sends onBindView into its
     * failure branch.
     */
    private boolean processAfdAd() {
        if (mAdInfo == null) {
            return false;
        }

        AdListData adListData = AdDataHelper.getFirstAdItem(mAdInfo);
        if (adListData == null) {
            return false;
        }

        List<AdItemData> items = adListData.getItems();
        if (items == null || items.size() == 0) {
            return false;
        }

        AdItemData item = items.get(0);

        if (item == null) {
            return false;
        }
        if (parseVideoVerticalAdInfo(item)) {
            return true;
        }
        if (parseVideoAdInfo(item)) {
            return true;
        }
        if (showBannerAd(item)) {
            return true;
        }
        if (parseImageAdInfo(adInnerEntity)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only items of type "banner" with at least one image URL, and needs a root view to
     * draw into.
     */
    private boolean showBannerAd(final AdItemData adItemData) {
        if (adItemData == null) {
            return false;
        }
        if (!"banner".equals(adItemData.adType)) {
            return false;
        }
        if (adItemData.imageUrls == null || adItemData.imageUrls.size() == 0) {
            return false;
        }
        if (mAdView == null) {
            return false;
        }
        // The banner is built once per root view; later calls only report another show and reload
        // the stored image URL, keeping the first URL even if a new item has a different one.
        if (mLiteReaderBottomBanner == null) {
            // The root's inflated layout is replaced by the banner alone; the container fields
            // still refer to the removed views.
            mAdView.removeAllViews();
            // Top padding of 20dp and bottom padding of 4dp around the banner.
            mAdView.setPadding(0, mAdView.getResources().getDimensionPixelSize(
                            com.baidu.searchbox.novel.R.dimen.dimens_20dp),
                    0, mAdView.getResources().getDimensionPixelSize(
                            com.baidu.searchbox.novel.R.dimen.dimens_4dp));
            View bannerView = LayoutInflater.from(mAdView.getContext()).inflate(R.layout.reader_ad_banner, null);
            mLiteReaderBottomBanner = bannerView.findViewById(R.id.ad_banner_inside);
            // Only the first image URL is used.
            mLiteReaderBottomBannerImgUrl = adItemData.imageUrls.get(0);
            mLiteReaderBottomBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 1000 ms of the previous one are ignored.
                    if (ClickThrottle.isFastClick(1000L)) {
                        return;
                    }
                    NovelAdUbcReporter.reportEncodeAdEvent("click", "yunyingencodechapter");
                    // Opens the jump URL of the item captured when the banner was first built.
                    NovelUtility.openUrl(v.getContext(), adItemData.mJumpUrl);
                }
            });
            mAdView.addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A show event is reported on every call, including calls that reuse an existing banner.
        NovelAdUbcReporter.reportEncodeAdEvent("show", "yunyingencodechapter");
        mLiteReaderBottomBanner.setImage(mLiteReaderBottomBannerImgUrl);
        return true;
    }

    /**
     * Handles "largeVideoVertical" and "largeVideoDownloadVertical". Copying the ad type onto the
     * video item changes that shared item, which the player manager then receives.
     */
    private boolean parseVideoVerticalAdInfo(AdItemData adItemData) {
        if (adItemData == null) {
            return false;
        }
        if ("largeVideoVertical".equals(adItemData.adType)
                || "largeVideoDownloadVertical".equals(adItemData.adType)) {
            StoryItemData videoInfo = adItemData.getVideoItem();
            if (videoInfo != null) {
                videoInfo.adType = adItemData.adType;
                return inflateVideoVerticalLayout(videoInfo);
            }
        }
        return false;
    }

    /**
     * Handles "largeVideo" and "largeVideoDownload"; inflateVideoLayout reads the copied type to
     * pick the download or plain layout.
     */
    private boolean parseVideoAdInfo(AdItemData adItemData) {
        if (adItemData == null) {
            return false;
        }
        if ("largeVideo".equals(adItemData.adType)
                || "largeVideoDownload".equals(adItemData.adType)) {
            StoryItemData videoInfo = adItemData.getVideoItem();
            if (videoInfo != null) {
                videoInfo.adType = adItemData.adType;
                return inflateVideoLayout(videoInfo);
            }
        }
        return false;
    }

    /**
     * Works only in portrait; in landscape it reports a status and returns false, so processAfdAd
     * moves on to the next ad type. The bitmap container is optional and filled only when the
     * layout has it.
     */
    private boolean inflateVideoVerticalLayout(StoryItemData data) {
        if (mAdView == null) {
            return false;
        }
        if (data == null) {
            return false;
        }
        if (!NovelScreenOrientationUtils.isPortrait()) {
            NovelAdStatistics.reportStatus(3);
            return false;
        }
        int resId = mIsPiratedAdData ? R.layout.novel_view_ad_inner_vertical_video_illegal : R.layout.novel_view_ad_inner_vertical_video;
        int bitmapId = R.layout.novel_view_ad_inner_vertical_video_bitmap;
        adViewContainer.addView(LayoutInflater.from(NovelAppContext.getAppContext()).inflate(resId, null));
        if (adViewContainerBitmap != null) {
            adViewContainerBitmap.addView(LayoutInflater.from(NovelAppContext.getAppContext()).inflate(bitmapId, null));
        }

        if (mVvideoAdManager != null) {
            // Content id is null when no converted entity is available.
            String contentId = adInnerEntity != null && adInnerEntity.getAdData() != null ? adInnerEntity.getAdData().getContentId() : null;
            mVvideoAdManager.setupVideo(data, mAdView, contentId);
        }
        mAdView.setTag(KEY_TAG_ADVIEW_HASBANNER, false);
        mIsVideoAd = true;
        BrowserManager.reportVideoShow();
        return true;
    }

    private boolean inflateVideoLayout(StoryItemData data) {
        if (mAdView == null) {
            return false;
        }
        if (data == null) {
            return false;
        }
        if (!NovelScreenOrientationUtils.isPortrait()) {
            NovelAdStatistics.reportStatus(3);
            return false;
        }
        int resId;
        int bitmapId;
        // Example: "largeVideoDownload" with pirated data gives the download illegal layout;
        // "largeVideo" with normal data gives the plain large video layout.
        if ("largeVideoDownload".equals(data.adType)) {
            resId = mIsPiratedAdData ? R.layout.novel_view_ad_inner_large_video_download_illegal : R.layout.novel_view_ad_inner_large_video_download;
            bitmapId = R.layout.novel_view_ad_inner_large_video_download_bitmap;
        } else {
            resId = mIsPiratedAdData ? R.layout.novel_view_ad_inner_large_video_illegal : R.layout.novel_view_ad_inner_large_video;
            bitmapId = R.layout.novel_view_ad_inner_large_video_bitmap;
        }
        adViewContainer.addView(LayoutInflater.from(NovelAppContext.getAppContext()).inflate(resId, null));
        if (adViewContainerBitmap != null) {
            adViewContainerBitmap.addView(LayoutInflater.from(NovelAppContext.getAppContext()).inflate(bitmapId, null));
        }
        if (mHvideoAdManager != null) {
            String contentId = adInnerEntity != null && adInnerEntity.getAdData() != null ? adInnerEntity.getAdData().getContentId() : null;
            mHvideoAdManager.setupVideo(data, mAdView, contentId);
        }
        mIsVideoAd = true;
        // Pirated and normal data report different show events.
        if (mIsPiratedAdData) {
            BrowserManager.reportVideoDownloadShow();
        } else {
            BrowserManager.reportVideoShow();
        }
        return true;
    }

    /**
     * Takes only ad items that have no video item. So a video ad in landscape fails both video
     * steps, is not a banner and is also rejected here, and processAfdAd returns false.
     */
    private boolean parseImageAdInfo(AdInnerEntity adInnerEntity) {
        if (adInnerEntity == null || adInnerEntity.getAdData() == null) {
            return false;
        }
        if (adInnerEntity.getAdData().getAdItem() == null || adInnerEntity.getAdData().getAdItem().getVideoItem() != null) {
            return false;
        }
        if (mAdView == null || adViewContainer == null) {
            return false;
        }
        if (adViewContainer != null) {
            adViewContainer.addView(AdImageViewFactory.create(!mIsPiratedAdData, adInnerEntity));
        }
        return true;
    }

    /**
     * Shared by the cache path and the network path in loadAdDisplayData.
     */
    private IResponseCallback<AdInfo> mAdCallback = new IResponseCallback<AdInfo>() {
        @Override
        public void onSuccess(AdInfo adInfo) {
            handleAdInfo(adInfo);
        }

        @Override
        public void onFail() {
            // On failure only pirated data hides the root view; a normal ad view stays visible.
            BrowserManager.reportLoadFail();
            NovelAdStatistics.reportStatus(3);
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdView != null && mIsPiratedAdData) {
                        mAdView.setVisibility(View.GONE);
                    }
                }
            });
        }

        void handleAdInfo(final AdInfo adInfo) {
            // Null or invalid data is reported like a failure but does not hide the view.
            if (adInfo == null || !adInfo.isValid()) {
                BrowserManager.reportLoadFail();
                NovelAdStatistics.reportStatus(3);
                return;
            }
            // Field writes and binding happen on the UI thread, so mAdInfo and adInnerEntity are
            // only changed there.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdInfo = adInfo;
                    // Book and chapter ids are null when initInputData never built mAdInputData,
                    // as on the lite path.
                    adInnerEntity = NovelAdEntityConverter.convert(mAdInfo, mAdInputData != null ? mAdInputData.bookId : null, mAdInputData != null ? mAdInputData.chapterId : null);
                    if (!TextUtils.isEmpty(mDataId)) {
                        // A later loadAdDisplayData with the same id in page-scroll mode takes
                        // this cached data and skips the network.
                        AdDataCache.getInstance().putCache(mDataId, mAdInfo);
                        if (mIsPiratedAdData) {
                            // Pirated data also records the current page id that
                            // adStatInCanvasMode compares.
                            AdDataCache.getInstance().setCurPageId(mDataId);
                        }
                    }
                    // Exceptions while binding are logged and swallowed; if one occurs before the
                    // state update, mAdState stays loading and getAdView keeps returning this
                    // view.
                    try {
                        onBindView();
                    } catch (Exception e) {
                        NovelLog.printStackTrace(e);
                    }

                }
            });

        }
    };

    /**
     * Shows the ad-free dialog through NovelAdFreeDialogUtils; its success callback only reports a
     * status.
     */
    private void showAdFreeExpiredDialog() {
        NovelAdFreeDialogUtils.showDialog(new NovelAdFreeDialogUtils.SuccessCallback() {
            @Override
            public void onSuccess() {
                NovelAdStatistics.reportStatus(3);
            }
        });
    }

    /**
     * Any ReaderAdBridgePlaceholder event triggers a recolour with the current night-mode flag;
     * the event payload is not read.
     */
    private void registerReaderThemeChange() {
        EventBusWrapper.registerOnMainThread(mThemeChangeTag, ReaderAdBridge.ReaderAdBridgePlaceholder.class, new Action1<ReaderAdBridge.ReaderAdBridgePlaceholder>() {
            @Override
            public void call(ReaderAdBridge.ReaderAdBridgePlaceholder adBridgePlaceholder) {
                onNightModeChanged(SkinManager.isNightMode());
            }
        });
    }

    /**
     * Subscribes under this instance as key. The handler first unregisters every subscription
     * keyed by this instance, so one back event grants at most once per registration.
     */
    private void registerIncentiveReward(final AFDRewardInfo rewardInfo) {
        EventBusWrapper.registerOnMainThread(this, NovelAdVideoView.AdBackEvent.class, new Action1() {
            @Override
            public void call(Object event) {
                onRewardEarned((NovelAdVideoView.AdBackEvent) event);
            }

            public void onRewardEarned(NovelAdVideoView.AdBackEvent event) {
                EventBusWrapper.unregister(ReaderAdViewProcessor.this);
                // When the reward manager's check returns true, nothing is granted or reported.
                if (NovelRewardManager.getInstance().checkRewardState(null)) {
                    return;
                }
                if (rewardInfo == null) {
                    NovelAdStatistics.reportRewardClose();
                    return;
                }
                // Example: type "time" with "30" grants 30000, type "chapter" with "2" grants 2.
                // Any other type or an unparsable number grants 0, and the grant call is still
                // made.
                long rewardValue = 0L;
                if (rewardInfo.mRewardType.equals("time")) {
                    try {
                        rewardValue = Long.valueOf(rewardInfo.mRewardNum) * 1000;
                    } catch (NumberFormatException e) {
                        NovelLog.printStackTrace(e);
                    }
                } else if (rewardInfo.mRewardType.equals("chapter")) {
                    try {
                        rewardValue = Long.valueOf(rewardInfo.mRewardNum);
                    } catch (NumberFormatException e) {
                        NovelLog.printStackTrace(e);
                    }
                }
                NovelRewardManager.getInstance().grantReward(rewardInfo.mRewardType, rewardValue);
                NovelAdStatistics.reportRewardClose();
                BookSyncState.recordState("unclick");
                // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(NovelAppContext.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "reward_ad_success_dialog");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("reward_ad_data_info", rewardInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelAppContext.getAppContext().startActivity(intent);
            }
        });
    }

    /**
     * Static and shared by all instances, so any instance's detach or release removes the
     * close-event subscription for every instance.
     */
    private final static Object sExitAdVideoTag = new Object();

    /**
     * One-shot subscription: the first close event records the state and unregisters the shared
     * tag.
     */
    private void onExitAdVideoEvent() {
        EventBusWrapper.registerOnMainThread(sExitAdVideoTag, NovelAdVideoView.AdCloseEvent.class, new Action1() {
            @Override
            public void call(Object event) {
                handleExitAdVideo((NovelAdVideoView.AdCloseEvent) event);
            }

            public void handleExitAdVideo(NovelAdVideoView.AdCloseEvent event) {
                EventBusWrapper.unregister(sExitAdVideoTag);
                BookSyncState.recordState("reward_not_complete");
            }
        });
    }

    /**
     * Binds mAdInfo into the current root view, registers attach and detach behaviour and moves
     * the state to loaded only when processAfdAd succeeds.
     */
    private void onBindView() {
        if (mAdInfo == null) {
            return;
        }
        if (mAdView != null) {
            mAdView.setTag(KEY_TAG_ADVIEW_HASBANNER, true);
        }

        AFDRewardInfo rewardInfo = null;
        BrowserManager.reportBindStart();

        // The reward text is set only in portrait and only for non-pirated data.
        if (NovelScreenOrientationUtils.isPortrait()) {
            // Only the first reward item is examined; an empty reward list gives no reward text.
            if (!mIsPiratedAdData && mAdInfo != null
                    && mAdInfo.getRewardData() != null && mAdInfo.getRewardData().getRewardItems() != null
                    && !mAdInfo.getRewardData().getRewardItems().isEmpty()
                    && mAdInfo.getRewardData().getRewardItems().get(0) != null
                    && mAdInfo.getRewardData().getRewardItems().get(0).getRewardInfo() != null) {
                rewardInfo = mAdInfo.getRewardData().getRewardItems().get(0).getRewardInfo();
                String rewardBtnDoc = rewardInfo.mRewardBtnDoc;

                final JiliRewardListener jiliListener = new JiliRewardListener(rewardInfo, mAdInputData == null ? "" : mAdInputData.chapterId);
                jiliTextView.setJiliText(rewardBtnDoc).setListener(jiliListener);
                // Without page-scroll animation the reader is told to refresh its ad bitmap so the
                // page picks up the reward text.
                if (!NovelUtility.isPageScrollAnimation()) {
                    ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader(
                            "updateAdBitmap", "");
                }
            }
        }

        // Type 1 is rendered through processAfdAd and type 2 only logs an image show. For type 2
        // or any other type the state stays loading.
        if (mAdInfo.getAdType() == 1) {
            if (processAfdAd()) {
                // Recolours right after content is added so the new views match the current theme.
                onNightModeChanged(SkinManager.isNightMode());
                updateAdState(STATE_LOADED);
                if (!NovelUtility.isPageScrollAnimation() && !mIsPiratedAdData) {
                    ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("updateAdBitmap", "");
                }
            } else {
                BrowserManager.reportAfdFail();
                NovelAdStatistics.reportStatus(3);
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdView != null && mIsPiratedAdData) {
                            mAdView.setVisibility(View.GONE);
                        }
                    }
                });

            }
        } else if (mAdInfo.getAdType() == 2) {
            AdLogger.logImageShow(Als.LogType.SHOW);
        }
        // The show-state listener is recreated on every bind.
        initAdStateListener();
        final AFDRewardInfo rewardInfoRef = rewardInfo;
        // Each bind adds another attach listener to the root view. Attaching registers the theme,
        // reward and close subscriptions, and detaching removes all three.
        mAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                adStatInCanvasMode();
                registerReaderThemeChange();
                registerIncentiveReward(rewardInfoRef);
                onNightModeChanged(SkinManager.isNightMode());
                onExitAdVideoEvent();
                if (!mIsPiratedAdData && jiliTextViewLayout != null && jiliTextViewLayout.getVisibility() == View.VISIBLE) {
                    // The card show is sent only when the reward text layout is visible.
                    AlsEventHelper.sendCardShow(NovelCustomAls.DaPage.ENTRANCE, adInnerEntity.getAdData().getContentId());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBusWrapper.unregister(mThemeChangeTag);
                EventBusWrapper.unregister(ReaderAdViewProcessor.this);
                EventBusWrapper.unregister(sExitAdVideoTag);
            }
        });
        if (!mIsPiratedAdData && mAdView != null) {
            mAdView.invalidate();
        }
    }

    /**
     * Example: an attach at t=5000 on page "A" after one at t=3500 on page "B" gives delta 1500
     * and a page change, so both events are reported. Under 1000 ms, or on the same page, nothing
     * is reported, yet both static fields are still updated.
     */
    private void adStatInCanvasMode() {
        long curTime = System.currentTimeMillis();
        long delta = curTime - sLastShowPvTime;
        sLastShowPvTime = curTime;

        String pageId = AdDataCache.getInstance().getCurPageId();
        boolean isDiff = !TextUtils.equals(pageId, sLastShowPageId);
        sLastShowPageId = pageId;

        if (delta >= 1000 && isDiff) {
            if (!NovelUtility.isPageScrollAnimation() && !mIsPiratedAdData) {
                BrowserManager.reportCanvasPvShow();
                BrowserManager.reportCanvasPvClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public boolean isFreezeByForceVideo() {
        return false;
    }

    public void adShowUbcStat() {
    }

    /**
     * Hide pauses and click stops playback through static calls on the manager classes, not
     * through this instance's managers.
     */
    private void initAdStateListener() {
        mAdShowStateListener = new AdShowStateListener() {

            @Override
            public void onAdShowStart() {
            }

            @Override
            public void onAdShowEnd() {
            }

            @Override
            public void onAdHide() {
                NovelAdHvPlayerManager.pauseAll(true, false);
                NovelAdVvPlayerManager.pauseAll(true, false);
            }

            @Override
            public void onAdClick() {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdView != null) {
                            // Looks the container up again by id in the current root view instead
                            // of using the stored field.
                            AdContainerUtils.clearContainer((ViewGroup) mAdView.findViewById(R.id.ad_view_container));
                        }
                        NovelAdHvPlayerManager.stopAll(true);
                        NovelAdVvPlayerManager.stopAll(true);
                    }
                });
            }
        };
    }

    /**
     * The flag is not read; the colour always comes from the reader bridge, and any exception
     * while applying it is logged and swallowed.
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (mAdView == null) {
            return;
        }
        Context context = mAdView.getContext();
        Resources resources = context.getResources();
        int bgColor = ReaderAdBridge.getReaderBackgroundColor2(context);
        try {
            if (adRootLayout != null) {
                adRootLayout.setBackgroundColor(bgColor);
            }
            // The banner image is reloaded and its parent view gets the same background as the
            // root layout.
            if (mLiteReaderBottomBanner != null && !TextUtils.isEmpty(mLiteReaderBottomBannerImgUrl)) {
                mLiteReaderBottomBanner.setImage(mLiteReaderBottomBannerImgUrl);
                ViewParent parent = mLiteReaderBottomBanner.getParent();
                if (parent instanceof View) {
                    ((View) parent).setBackgroundColor(bgColor);
                }
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }

    /**
     * Returns null when no input was parsed, as on the lite path.
     */
    public String getRewardAdChapterId() {
        if (mAdInputData == null) {
            return null;
        }
        return mAdInputData.chapterId;
    }

    /**
     * Removes only the shared close-event subscription and releases both manager classes; theme
     * and reward subscriptions keyed per instance stay until their views detach.
     */
    public static void release() {
        if (sExitAdVideoTag != null) {
            EventBusWrapper.unregister(sExitAdVideoTag);
        }
        NovelAdHvPlayerManager.release();
        NovelAdVvPlayerManager.release();
    }
}
