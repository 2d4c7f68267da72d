/*
 * Holds ads for a novel reader in one process-wide instance. It keeps a stack of fetched AdInfo
 * served newest first, plus concurrent maps of per-chapter and per-book AdRecord entries. Ads come
 * from AdTask network requests, and each available result is pushed on the stack. Taking an ad
 * from the stack then starts a refill chain in preloadAds, which refetches until the stack reaches
 * its target size or the retry budget runs out. The volatile preloading flag keeps one refill
 * chain in flight at a time. Reward ad data is fetched separately and handed straight to the
 * caller without being cached.
 */
package com.baidu.searchbox.story.advert;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.novel.ubc.interfaces.INovelFlow;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;
import com.baidu.searchbox.novel.videoplayeradapter.config.NovelSettingUtil;
import com.baidu.searchbox.story.advert.video.VideoPreloader;
import com.baidu.searchbox.story.data.AdInfo;
import com.baidu.searchbox.story.net.AdTask;
import com.baidu.searchbox.story.net.RewardAdTask;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 单例 Repository
 * 内存栈：预加载列表
 * ConcurrentHashMap：章节广告列表
 * ConcurrentHashMap：书籍信息列表
 */
public class NovelAdRepository {
    private static final String TAG = "NovelAdRepository";

    /**
     * Stack target size used by preload when the player switch is on; otherwise the target is 1.
     */
    private static final int PRELOAD_SIZE_HIGH = 3;

    /**
     * Refill budget: a chain started by preloadAds makes at most this many requests, counting
     * successes and failures alike, before it stops.
     */
    private static final int MAX_RETRIES = 6;

    /**
     * Joins bookId and chapterIndex into chapterAdCache keys; for example, book "b1" chapter 3
     * gives "b1-3".
     */
    private static final String KEY_SEPARATOR = "-";
    private static final String PIRATED_AD_ID = "piratedad";

    private NovelAdRepository() {}

    /**
     * Fetched ads waiting to be shown; LIFO, so the most recently fetched ad is served first.
     */
    private Stack<AdInfo> adStack = new Stack<>();

    /**
     * Keyed by bookId-chapterIndex, so a second record for the same book and index replaces the
     * first.
     */
    private ConcurrentHashMap<String, AdRecord> chapterAdCache = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, AdRecord> bookAdCache = new ConcurrentHashMap<>();

    private AdConfig adConfig = null;
    /**
     * Set while a refill request is in flight so that further preloadAds calls return at once;
     * volatile so writes from the request callbacks are visible to other threads.
     */
    private volatile boolean preloading = false;
    private String source = "";

    public static NovelAdRepository getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation guarantees the instance is created once.
     */
    private static class SingletonHolder {
        private static final NovelAdRepository instance = new NovelAdRepository();
    }

    public interface ErrorCallback {
        void onError();
    }

    public interface AdInfoSuccessCallback {
        void onAdInfoLoaded(AdInfo adInfo);
    }

    public interface NovelAdDataInfoCallback{
        void onAdLoaded(NovelAdDataInfo adInfo);
    }

    /**
     * When the switch is true, the target is 3 but preloadAds runs in report-only mode and makes
     * no request. When it is false, the target is 1 and a network refill starts if the stack is
     * empty.
     */
    public void preload(final Boolean vAdSwitchForPlayer) {
        preloadAds(vAdSwitchForPlayer, vAdSwitchForPlayer ? PRELOAD_SIZE_HIGH : 1,MAX_RETRIES);
    }

    /**
     * Does nothing when preloaded is true; otherwise it behaves exactly as fetchAdInfo.
     */
    public void fetchIfNotPreloaded(Boolean preloaded, AdInfoSuccessCallback callback, ErrorCallback errorCallback, boolean pop, int size) {
        if (!preloaded) {
            fetchAdInfo(callback, errorCallback, pop, size);
        }
    }

    /**
     * Requests a reward ad and passes the result straight to dataCallback; it is never pushed on
     * adStack. If execute returns false, the request counts as failed and errorCallback fires at
     * once.
     */
    public void fetchNovelAdData(final NovelAdDataInfoCallback dataCallback, final ErrorCallback errorCallback) {
        RewardAdTask rewardAdTask = new RewardAdTask(AdvertConfig.getContext());
        // The flow is started before the request and handed to reportAdRequestTime after either
        // success or failure.
        final INovelFlow novelFlow = UbcHolder.getUbc().getFlowService().beginFlow("932");
        rewardAdTask.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleAdData((NovelAdDataInfo) obj);
            }

            @Override
            public void onFail() {
                if (errorCallback != null) {
                    errorCallback.onError();
                }
                NovelAdUbcReporter.reportAdFail();
                NovelAdUbcReporter.reportAdContentError();
                if (novelFlow != null){
                    NovelAdUbcReporter.reportAdRequestTime(novelFlow);
                }
            }
            // A null result goes to errorCallback and is still reported as a success.
            public void handleAdData(NovelAdDataInfo videoAdsInfo) {
                if (videoAdsInfo != null) {
                    if (dataCallback != null) {
                        dataCallback.onAdLoaded(videoAdsInfo);
                    }
                } else if (errorCallback != null) {
                    errorCallback.onError();
                }
                NovelAdUbcReporter.reportAdSuccess();
                if (novelFlow != null){
                    NovelAdUbcReporter.reportAdRequestTime(novelFlow);
                }
            }
        });
        if (!rewardAdTask.execute() && errorCallback != null) {
            errorCallback.onError();
        }
    }

    /**
     * Serves the stack top if there is one, which also starts a refill through takeCachedAd. On a
     * miss, that refill may already have sent a request, and a second, direct request is made here
     * whose result reaches callback.
     */
    public void fetchAdInfo(final AdInfoSuccessCallback callback, final ErrorCallback errorCallback, final boolean pop, final int size) {
        AdInfo adInfo = takeCachedAd(false, pop, size);
        if (adInfo != null) {
            if (callback != null) {
                callback.onAdInfoLoaded(adInfo);
            }
            NovelAdUbcReporter.reportAdPreshow();
        } else {
            // 直接使用传入的错误回调进行网络请求
            fetchAdFromNetwork(
                    new AdInfoSuccessCallback() {
                        @Override
                        public void onAdInfoLoaded(AdInfo adInfo) {
                            // Hands over the stack top rather than the adInfo argument.
                            // handleAdInfo pushes before calling back, so this is normally the ad
                            // just fetched, and with pop true it is removed. On an empty stack,
                            // callback is not called.
                            if (!adStack.isEmpty() && callback != null) {
                                // 如果栈不为空，则弹出一个广告信息
                                callback.onAdInfoLoaded(pop ? adStack.pop() : adStack.peek());
                            }
                        }
                    },
                    errorCallback // 使用传入的错误回调
            );
        }
    }

    /**
     * Takes the top ad (removed when pop is true, left in place otherwise) and then always calls
     * preloadAds, so taking the last ad starts a refill. Returns null on an empty stack.
     */
    public AdInfo takeCachedAd(boolean isPreload, boolean pop, int preloadSize) {
        AdInfo adInfo = null;
        if (!adStack.isEmpty()) {
            adInfo = pop ? adStack.pop() : adStack.peek();
        }
        preloadAds(isPreload, preloadSize, MAX_RETRIES);
        return adInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Each success or failure calls back into this method with one fewer retry, so the chain stops
     * once the stack holds preloadSize ads or maxRetries reaches 0. Example with an empty stack,
     * size 1 and 6 retries: if the first fetch succeeds, the next call sees size 1 and returns. If
     * every fetch fails, six requests are made and the seventh call returns on the zero check.
     */
    private void preloadAds(boolean isPreload, int preloadSize, int maxRetries) {
        if (preloading) {
            return;
        }
        if (maxRetries <= 0) {
            return;
        }
        // 检查栈是否已经达到预加载要求
        if (!adStack.isEmpty() && adStack.size() >= preloadSize) {
            return;
        }

        // The flag is raised only for real fetches; in preload mode nothing is requested, so no
        // callback would clear it.
        preloading = !isPreload;

        if(isPreload){
            NovelAdUbcReporter.reportEncodeReaderEvent("preloading");
        }else{
            // 上报开始预缓存
            NovelAdUbcReporter.reportPreloading();
        }

        if(!isPreload){
            fetchAdFromNetwork(
                    new AdInfoSuccessCallback() {
                        @Override
                        public void onAdInfoLoaded(AdInfo adInfo) {
                            // The flag is cleared before recursing, otherwise the next call would
                            // return at the first check.
                            preloading = false;
                            cacheAdResources(adInfo);
                            preloadAds(isPreload, preloadSize, maxRetries - 1);
                        }
                    },
                    new ErrorCallback() {
                        @Override
                        public void onError() {
                            preloading = false;
                            preloadAds(isPreload, preloadSize, maxRetries - 1);
                        }
                    }
            );
        }
    }

    /**
     * Warms caches for the ad's first materials and, if present, its video: the video file only
     * when the setting allows it, the cover image always.
     */
    private void cacheAdResources(AdInfo adInfo) {
        // 缓存图片
        List<String> materials = adInfo.getFirstMaterials();
        if (materials != null) {
            for (String imageUrl : materials) {
                AdvertConfig.cacheResource(imageUrl);
            }
        }

        // 缓存视频
        if (adInfo.getFirstAdvertModel() != null && adInfo.getFirstAdvertModel().videoInfo != null) {
            if (NovelSettingUtil.isVideoPreloadEnabled()) {
                // 缓存视频资源
                VideoPreloader.preloadVideo(adInfo.getFirstAdvertModel().videoInfo.mVideoUrl, 204800);
            }
            AdvertConfig.cacheResource(adInfo.getFirstAdvertModel().videoInfo.coverImageUrl);
        }
    }

    /**
     * Every available ad is pushed before callback runs, so callbacks can read it from the stack.
     */
    private void fetchAdFromNetwork(final AdInfoSuccessCallback callback, final ErrorCallback errorCallback) {
        final AdTask adTask = new AdTask(AdvertConfig.getContext());
        final INovelFlow novelFlow = UbcHolder.getUbc().getFlowService().beginFlow("932");
        adTask.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleAdInfo((AdInfo) obj);
            }

            @Override
            public void onFail() {
                if (errorCallback != null) {
                    errorCallback.onError();
                }
                NovelAdUbcReporter.reportAdFail();
                NovelAdUbcReporter.reportAdContentError();
                if (novelFlow != null){
                    NovelAdUbcReporter.reportAdRequestTime(novelFlow);
                }
            }

            // Only available ads are pushed. An unavailable ad goes to errorCallback. A null
            // response also goes to errorCallback but is still reported as a success.
            public void handleAdInfo(AdInfo adInfo) {
                if (adInfo != null) {
                    if (adInfo.isAvailable()) {
                        adStack.push(adInfo);
                        if (callback != null) {
                            callback.onAdInfoLoaded(adInfo);
                        }
                    } else if (errorCallback != null) {
                        errorCallback.onError();
                    }
                } else if (errorCallback != null) {
                    errorCallback.onError();
                }
                NovelAdUbcReporter.reportAdSuccess();
                if (novelFlow != null){
                    NovelAdUbcReporter.reportAdRequestTime(novelFlow);
                }
            }
        });
        // execute returning false counts as an immediate failure, which also moves a refill chain
        // on to its next retry.
        if (!adTask.execute() && errorCallback != null) {
            errorCallback.onError();
        }
    }

    public void removeChapterAd(String bookId, int chapterIndex) {
        if (TextUtils.isEmpty(bookId)) return;
        String key = bookId + KEY_SEPARATOR + chapterIndex;
        chapterAdCache.remove(key);
    }

    /**
     * Exact key lookup by book and chapter index; an empty bookId returns null without touching
     * the map.
     */
    public AdRecord getChapterAd(String bookId, int chapterIndex) {
        if (TextUtils.isEmpty(bookId)) return null;
        String key = bookId + KEY_SEPARATOR + chapterIndex;
        return chapterAdCache.get(key);
    }

    /**
     * Linear scan over all chapter records; returns the first match in the map's unspecified
     * iteration order, or null.
     */
    public AdRecord findChapterAd(String bookId, String chapterId) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) return null;

        for (Map.Entry<String, AdRecord> entry : chapterAdCache.entrySet()) {
            AdRecord info = entry.getValue();
            if (TextUtils.equals(info.bookId, bookId) && TextUtils.equals(info.chapterId, chapterId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Records that are null or have an empty bookId are ignored.
     */
    public void putChapterAd(AdRecord info) {
        if (info == null || TextUtils.isEmpty(info.bookId)) return;
        String key = info.bookId + KEY_SEPARATOR + info.chapterIndex;
        chapterAdCache.put(key, info);
    }

    /**
     * Keyed by bookId alone, so each book holds one record and putBookAd replaces any earlier one.
     */
    public AdRecord getBookAd(String bookId) {
        if (TextUtils.isEmpty(bookId)) return null;
        return bookAdCache.get(bookId);
    }

    public void putBookAd(AdRecord info) {
        if (info == null || TextUtils.isEmpty(info.bookId)) return;
        bookAdCache.put(info.bookId, info);
    }

    // 如有需要，可单独拿到 bookTitle
    public String getBookTitle(String bookId) {
        if (TextUtils.isEmpty(bookId)) return null;
        AdRecord info = getBookAd(bookId);
        return info == null ? null : info.bookTitle;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig(){
        return adConfig;
    }

    /**
     * source keeps its value. Clearing preloading lets the next preloadAds call start a new refill
     * chain.
     */
    public void clear() {
        adStack.clear();
        chapterAdCache.clear();
        bookAdCache.clear();
        adConfig = null;
        preloading = false;
        NovelLog.d("noveladrepository clear");
    }

}
