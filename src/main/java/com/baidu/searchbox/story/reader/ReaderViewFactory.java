/*
 * Builds the views the reader asks for by a type string and keeps ad view processors for its
 * pages. Ad views come from ReaderAdViewProcessor instances held in an AdViewLruCache of size 3,
 * keyed by a page's data id or params string. The processor last created or selected becomes
 * currentAdViewProcessor, which refreshAdView then updates for night mode and binds to the video
 * players. Static helpers load a bitmap over HTTP and read the screen size from the app's display
 * metrics.
 */
package com.baidu.searchbox.story.reader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.utils.ReaderBottomViewManager;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.AdContainerUtils;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayerManager;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayerManager;
import com.baidu.searchbox.novel.operate.litereader.LiteReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ad.ReaderAdViewProcessor;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderViewFactory {


    /**
     * Type strings handled by createView; GET_AD_VIEW goes through getAdView instead.
     */
    public static final String GET_BOTTOM_VIEW = "get_bottom_view";
    /**
     * 轻阅读框架广告接口
     */
    public static final String GET_LITE_READER_AD_VIEW = "get_lite_reader_ad_view";
    public static final String GET_LITE_READER_AD_BANNER_VIEW = "get_lite_reader_ad_banner_view";
    /**
     * 推荐阅读View接口
     */
    public static final String GET_BOOK_RECOMMEND_VIEW = "get_book_recommend_view";

    public static final String GET_AD_VIEW = "get_ad_view";

    /**
     * Processors keyed by data id or params string, in a cache created with capacity 3.
     */
    private AdViewLruCache adViewCache = new AdViewLruCache(3);
    /**
     * The processor that refreshAdView works on; set by selectAdViewProcessor and by each ad view
     * creation.
     */
    private ReaderAdViewProcessor currentAdViewProcessor;
    private static ReaderViewFactory instance = null;

    private static final String TAG = "ReaderViewFactory";

    private ReaderViewFactory() {

    }

    /**
     * Creates the instance on first use; release() sets it back to null, so the next call builds a
     * new factory.
     */
    public static ReaderViewFactory getInstance() {
        if (instance == null) {
            synchronized (ReaderViewFactory.class) {
                if (instance == null) {
                    instance = new ReaderViewFactory();
                }
            }
        }
        return instance;
    }

    public ReaderAdViewProcessor getCurrentAdViewProcessor() {
        return currentAdViewProcessor;
    }

    /**
     * Makes the processor cached for cid current; an empty cid or one missing from the cache
     * leaves the current processor unchanged.
     */
    public void selectAdViewProcessor(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        ReaderAdViewProcessor processor = adViewCache.get(cid);
        if(processor != null) {
            currentAdViewProcessor = processor;
        }
    }

    public ReaderAdViewProcessor getAdViewProcessor(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        return adViewCache.get(cid);
    }

    /**
     * Prepares a shown ad page: it selects the page's processor, attaches the ad container inside
     * resultView, and then passes night mode and the current video info to each video manager the
     * processor has. If dataId is not cached, the previously current processor is refreshed
     * instead.
     */
    public void refreshAdView(String dataId, View resultView) {
         selectAdViewProcessor(dataId);
         if (resultView != null) {
             AdContainerUtils.attachAdContainer((ViewGroup) resultView.findViewById(R.id.ad_view_container));
         }
         if (currentAdViewProcessor != null) {
             currentAdViewProcessor.onNightModeChanged(SkinManager.isNightMode());
             NovelAdHvPlayerManager hvAdManager = currentAdViewProcessor.getHvideoAdManager();
             if (hvAdManager != null) {
                 hvAdManager.bindVideoView(currentAdViewProcessor.getCurrentVideoInfo(), resultView);
             }
             NovelAdVvPlayerManager vvAdManager = currentAdViewProcessor.getVvideoAdManager();
             if (vvAdManager != null) {
                 vvAdManager.bindVideoView(currentAdViewProcessor.getCurrentVideoInfo(), resultView);
             }
         }
    }

    /**
     * Detaches the page's ad container and releases both ad video players.
     */
    public void recycleAdView(String dataId, View resultView) {
         if (resultView != null) {
             AdContainerUtils.detachAdContainer((ViewGroup) resultView.findViewById(R.id.ad_view_container));
         }
        NovelAdHvPlayerManager.releasePlayer(true);
        NovelAdVvPlayerManager.releasePlayer(true);
    }

    /**
     * Drops every cached processor and the current one.
     */
    public void clear() {
        adViewCache.clear();
        currentAdViewProcessor = null;
    }

    /**
     * Dispatches on type; an empty or unknown type gives null.
     */
    public View createView(String type, String params) {
        View result = null;
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            case GET_BOTTOM_VIEW:
                result = getBottomView();
                break;
            case GET_LITE_READER_AD_VIEW:
                result = getLiteReaderAdView(params);
                break;
            case GET_LITE_READER_AD_BANNER_VIEW:
                result = getLiteReaderBannerAdView(params);
                break;
            case GET_BOOK_RECOMMEND_VIEW:
                result = getBookRecommendView(params);
                break;
            default:
                result = null;
        }

        return result;
    }

    private View getBottomView() {
        return ReaderBottomViewManager.getInstance().getReaderBottomView();
    }

    private View getBookRecommendView(String params) {
        View resultView = null;
        resultView = LiteReaderManager.getInstance().getBookRecommendView(params);
        return resultView;
    }

    /**
     * Reuses the processor cached under params or creates and caches a new one. It becomes current
     * before it builds the lite ad view.
     */
    private View getLiteReaderAdView(String params) {
        View resultView = null;
        currentAdViewProcessor = adViewCache.get(params);
        if (currentAdViewProcessor == null) {
            currentAdViewProcessor = new ReaderAdViewProcessor();
            adViewCache.putItem(params, currentAdViewProcessor);
        }
        resultView = currentAdViewProcessor.getLiteAdView(params);

        return resultView;
    }

    /**
     * Parses params as JSON with image, scheme and hasCloseBtn and builds a banner from them. A
     * missing key falls back to optString's empty string or optBoolean's false, and empty or
     * malformed params give null.
     */
    public View getLiteReaderBannerAdView(String params) {
        View resultView = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject json = new JSONObject(params);
                String image = json.optString("image");
                String scheme = json.optString("scheme");
                boolean hasCloseBtn = json.optBoolean("hasCloseBtn");
                ReaderOperateBannerView bannerView
                        = new ReaderOperateBannerView(NovelAppContext.getAppContext());
                bannerView.update(image, scheme, hasCloseBtn);
                resultView = bannerView;
            } catch (JSONException e) {
                NovelLog.d(TAG, "getLiteReaderBannerAdView ERROR:" + e.getMessage());
            }
        }
        return resultView;
    }

    /**
     * Only GET_AD_VIEW is handled; any other type gives null.
     */
    public View getAdView(String type, String params, String dataId) {

        View result = null;
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            case GET_AD_VIEW:
                result = getDashenAdView(params, dataId);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * With page scroll animation on, every call makes a new processor and does not cache it.
     * Otherwise the processor cached under dataId is reused, or a new one is created and cached.
     * Either way it becomes current and builds the view.
     */
    private View getDashenAdView(String params, String dataId) {
        NovelLog.d("adinside","type = " + GET_AD_VIEW + ";params=" + params + ";dataId=" + dataId);
        if (NovelUtility.isPageScrollAnimation()) {
            currentAdViewProcessor = new ReaderAdViewProcessor();
        } else {
            currentAdViewProcessor = adViewCache.get(dataId);
            if (currentAdViewProcessor == null) {
                currentAdViewProcessor = new ReaderAdViewProcessor();
                adViewCache.putItem(dataId, currentAdViewProcessor);
            }
        }
        View adView = currentAdViewProcessor.getAdViewWithId(NovelAppContext.getAppContext(), params, dataId);

        return adView;
    }

    /**
     * Downloads and decodes an image on the calling thread. Any exception gives null, and a
     * connection once opened is disconnected in every case.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL mPicture = new URL(url);
            connection = (HttpURLConnection) mPicture.openConnection();
            // 设置参数允许输入
            connection.setDoInput(true);
            // 连接服务器
            connection.connect();
            InputStream inputstream = connection.getInputStream();
            try {
                // 创建bitmap
                bitmap = BitmapFactory.decodeStream(inputstream);
            } finally {
                // Closes the stream even when decoding throws, before the outer handler runs.
                inputstream.close();
            }
        } catch (Exception e) {
            // 如果发生异常返回空
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Width in pixels from the app's current display metrics; getScreenHeight reads the height the
     * same way.
     */
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = NovelAppContext.getAppContext().getResources().getDisplayMetrics();
        return  displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = NovelAppContext.getAppContext().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * Drops only the singleton reference; the old instance's cached processors are not cleared
     * here.
     */
    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

}
