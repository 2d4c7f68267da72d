/*
 * Caches banner items parsed from the bar banner response and hands them out one at a time.
 * loadNextBanner serves the head of the cache. When the cache is empty, hasCachedBanners starts a
 * BarAdBannerTask; its response is parsed into the cache, and the first non-null item then goes to
 * the callback. Items are removed as they are delivered, so each is handed out once.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.BarAdBannerTask;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 阅读器内banner数据仓库
 */

public class ReaderBannerDataRepo {
    public static final String BAR_TIME_KEY = "bar_time";
    public static final String BANNER_TIME_KEY = "banner_time";
    public static final String AD_TIME_KEY = "ad_time";

    /**
     * Created lazily by the first parse that yields an item and null until then;
     * CopyOnWriteArrayList lets it be read while a response is being appended.
     */
    protected CopyOnWriteArrayList<BannerData> cachedBanners;

    /**
     * This is not a pure query: an empty or missing cache triggers a server request whose result
     * reaches the callback later.
     */
    public boolean hasCachedBanners(LoadDataCallBack callback){
        if (cachedBanners == null || cachedBanners.size() == 0){
            requestBanners(callback);
            return false;
        } else {
            return true;
        }
    }

    public void clearCache(){
        if (cachedBanners != null){
            cachedBanners.clear();
        }
    }

    public void loadNextBanner(final LoadDataCallBack callback){
        if (!hasCachedBanners(callback)){
            return;
        }
        // Null heads are discarded and the method recurses to the next item; a non-null head with
        // a null callback stays in the cache.
        if (cachedBanners != null && cachedBanners.size() > 0){
            if (cachedBanners.get(0) != null && callback != null){
                callback.onDataLoaded(cachedBanners.remove(0));
                NovelLog.d("bannerCountDown","get data from cache: size = "+cachedBanners.size());
            } else if (cachedBanners.get(0) == null){
                cachedBanners.remove(0);
                loadNextBanner(callback);
            }
        } else if (callback != null){
            callback.onFail();
        }
    }

    protected void requestBanners(final LoadDataCallBack callback){
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        // Books of type 4 get no banner request, and the callback is never told: neither
        // onDataLoaded nor onFail is called.
        if (bookInfo != null && bookInfo.getType() == 4) {
            return;
        }

        BarAdBannerTask task = new BarAdBannerTask();
        task.setResponseCallback(createResponseCallback(callback));
        task.execute();
    }

    protected IResponseCallback<JSONObject> createResponseCallback(final LoadDataCallBack callback){
        return new IResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            @Override
            public void onFail() {
                if (callback != null){
                    callback.onFail();
                }
            }

            // Parsed items are appended to whatever is already cached; then null heads are dropped
            // until one item has been delivered or the cache is empty.
            public void handleResponse(JSONObject jsonObject){
                parseBanners(jsonObject);
                if (callback != null && cachedBanners != null && cachedBanners.size() > 0)
                {
                    boolean loaded = false;
                    do {
                        if (cachedBanners.get(0) != null){
                            callback.onDataLoaded(cachedBanners.remove(0));
                            loaded = true;
                            NovelLog.d("bannerCountDown","get data from server: size = "+cachedBanners.size());
                        } else {
                            cachedBanners.remove(0);
                        }
                    } while (cachedBanners != null && cachedBanners.size() > 0 && !loaded);
                }
            }
        };
    }

    public void parseBanners(JSONObject mBannerJSON){
        if (mBannerJSON == null){
            return;
        }
        // Both times default to 0 when bar_time is missing, and the same values go to every item
        // of this response.
        long bannerTime = 0, adTime = 0;
        JSONObject barTimeObj = mBannerJSON.optJSONObject(BAR_TIME_KEY);
        if (barTimeObj != null){
            bannerTime = NovelUtility.safeToLong(barTimeObj.optString(BANNER_TIME_KEY));
            adTime = NovelUtility.safeToLong(barTimeObj.optString(AD_TIME_KEY));
        }

        JSONArray materialsArray = mBannerJSON.optJSONArray(BannerData.MATERIALS_KEY);
        if (materialsArray == null || materialsArray.length() == 0){
            return;
        }

        // Items are cached in response order, so loadNextBanner serves them in that order.
        for (int i = 0; i < materialsArray.length(); i++) {
            JSONObject materialObj = materialsArray.optJSONObject(i);
            if (materialObj == null){
                continue;
            }
            // 取出当前banner的materials类型
            String typeDetail = materialObj.optString(BannerData.TYPE_DETAIL_KEY);
            if (TextUtils.isEmpty(typeDetail)){
                continue;
            }

            BannerData bannerData = null;
            JSONObject infoObj = materialObj.optJSONObject(BannerData.INFO);
            JSONObject afdEmpty = materialObj.optJSONObject(BannerData.AFD_EMPTY_KEY);

            // Unknown type_detail values leave bannerData null, so the entry is skipped; all five
            // parsers read the same info object.
            switch (typeDetail) {
                case "afd":
                    bannerData = AdBannerData.parseAfd(infoObj);
                    break;
                case "banner_pic":
                    bannerData = PicBannerData.fromJson(infoObj);
                    break;
                case "banner_pic_text":
                    bannerData = PicTextBannerData.fromJson(infoObj);
                    break;
                case "banner_baidu":
                    bannerData = ImageBannerData.fromJson(infoObj);
                    break;
                case "banner_fault":
                    bannerData = FaultBannerData.fromJson(infoObj);
                    break;
                default:
                    break;
            }

            if (bannerData != null){
                bannerData.adTime = adTime;
                bannerData.bannerTime = bannerTime;
                // afd_empty is parsed for every type that yields an item, not just afd; without
                // it, displayInfo is null.
                bannerData.displayInfo = AdDisplayInfo.parseDisplayInfo(afdEmpty);
                if (cachedBanners == null){
                    cachedBanners = new CopyOnWriteArrayList<>();
                }
                cachedBanners.add(bannerData);
            }
        }
    }

    /**
     * onDataLoaded receives one item already removed from the cache; onFail is called when the
     * banner request fails.
     */
    public interface LoadDataCallBack {
        void onDataLoaded(BannerData bannerData);
        void onFail();
    }
}
