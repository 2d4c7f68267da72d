/*
 * Keeps a small static cache of AdDownloadView objects keyed by download URL, plus a map from the
 * MD5 of an ad key to that URL, so a list cell's layout can be bound to an existing download
 * again. A click first merges the content type and length into the extra JSON. It then finds or
 * builds the view, refreshes its button and forwards the click. refreshDownloadView and
 * resetDownload go from key to URL to cached view, to rebind the button or release the presenter.
 */
package com.baidu.searchbox.ad.download.manager;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.baidu.searchbox.ad.AdConfigs;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.util.AdLruCache;
import com.baidu.searchbox.feed.ad.Als;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest4util.MD5Utils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用者只需用外部手上已有的 RelativeLayout，通过 {@link #handleDownloadClick(RelativeLayout, String, String, boolean, String, long)}
 * 延后更新按钮的内容即可
 *
 * 如果列表很长，被展示的按钮位置变化了，RelativeLayout 不能重用，需要在 RelativeLayout 被绑定前调用
 *  {@link #refreshDownloadView(String, RelativeLayout, String)} 来重新绑定
 * */
public class DownloadViewManager {

    /**
     * Created with size 5; a URL not found here gets a freshly built view and presenter.
     */
    private static final AdLruCache<String, AdDownloadView> downloadViewCache = new AdLruCache<>(5);

    /**
     * Maps md5Key(key) to the download URL; empty keys are never stored.
     */
    private static final AdLruCache<String, String> keyUrlCache = new AdLruCache<>(5);

    /**
     * Looked up by the ad's nid; a missing entry yields opaque white, which setBgColor2 ignores.
     */
    private static final Map<String, Integer> colorCache = new HashMap<>();

    public DownloadViewManager() {
    }

        /**
         * 处理点击事件
         */
    public static boolean handleDownloadClick(RelativeLayout buttonLayout,
                                              String downloadUrl,
                                              String extraJson,
                                              boolean currentLocked,
                                              String param1,
                                              long param2) {
        // Returns false when extraJson is not valid JSON, and also when the view cannot be built.
        String json = buildExtraJson(extraJson, param1, param2);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        AdDownloadView download = createDownloadView(buttonLayout, downloadUrl, json);
        if (download == null) {
            return false;
        }
        download.onClick(currentLocked);
        return true;
    }

    private static String buildExtraJson(String extraJson, String param1, long param2) {
        JSONObject object;
        try {
            object = new JSONObject(extraJson);
            // Stored under the names buildDownloadBean reads back.
            object.put("ad_download_content_type", param1);
            object.put("ad_download_content_length", param2);
        } catch (JSONException e) {
            // The empty string signals failure to the caller's isEmpty check.
            return "";
        }
        return object.toString();
    }

    private static AdDownloadView createDownloadView(RelativeLayout buttonLayout, String downloadUrl, String extraJson) {
        JSONObject object;
        try {
            object = new JSONObject(extraJson);
        } catch (JSONException e) {
            return null;
        }
        String buttonColor = object.optString("ad_download_button_color");
        // A missing type defaults to "1", the round style.
        String style = object.optString("ad_download_type", "1");
        String key = object.optString("ad_download_key");
        String id = object.optString("nid");
        // App name and icon come from configuration looked up by nid, not from the JSON.
        String downloadId = AdConfigs.getInstance().getConfigValue(id, "app_name");
        String icon = AdConfigs.getInstance().getConfigValue(id, "app_icon");
        String mdKey = md5Key(key);

        String source = object.optString("source", "");
        // An explicit source wins; otherwise it is mapped from the business field.
        if (TextUtils.isEmpty(source)) {
            source = AdSourceMapper.getSourceByBusiness(object.optString("business", ""));
        }

        // A cached view keeps the bean and model from its first build, so later calls for the same
        // URL only reapply style and colour through updateButton.
        AdDownloadView download = downloadViewCache.get(downloadUrl);

        if (download == null) {
            try {
                AdClickInfo downloadInfo;
                AdDownloadBean downloadBean = buildDownloadBean(downloadUrl, key, object);
                downloadInfo = buildDownloadInfo(downloadUrl, key);
                downloadInfo.appName = downloadId;
                downloadInfo.appIcon = icon;
                downloadInfo.closeVerifyDownload = object.optString("close_v_dl", "");

                if (TextUtils.isEmpty(downloadInfo.closeVerifyDownload)) {
                    downloadInfo.closeVerifyDownload = AdConfigs.getInstance().getConfigValue(id, "close_v_dl");
                }
                downloadInfo.source = source;
                download = new AdDownloadView(downloadBean, downloadInfo);
                Integer videoColor = colorCache.get(id);
                download.setBgColor2(videoColor != null ? videoColor : 0xFFFFFFFF);
            } catch (IllegalArgumentException e) {
                return null;
            }
            downloadViewCache.put(downloadUrl, download);
        }
        download.updateButton(buttonLayout, style, buttonColor);

        // The key mapping is refreshed on every call, so refreshDownloadView and resetDownload can
        // find this URL.
        if (!TextUtils.isEmpty(mdKey)){
            keyUrlCache.put(mdKey, downloadUrl);
        }

        return download;
    }

    private static AdDownloadBean buildDownloadBean(String downloadUrl, String key, JSONObject object) {
        String adFlag;
        JSONObject flagObject;
        String contentType = "";
        String business = "";
        String ext = "";
        String logType = "";
        long contentLength = -1;
        try {
            contentType = object.optString("ad_download_content_type");
            // optLong yields 0 when the length is absent.
            contentLength = object.optLong("ad_download_content_length");
            adFlag = object.optString("adFlag");
            // adFlag is itself a JSON string. If it is absent or invalid the parse throws, and
            // business, ext and logType stay empty while the content type and length read earlier
            // are kept.
            flagObject = new JSONObject(adFlag);
            business = flagObject.optString("business");
            ext = flagObject.optString("ext");
            logType = flagObject.optString("log_type");
        } catch (JSONException ignored) {}

        AdDownloadBean bean = AdDownloadBean.create(downloadUrl, "", Als.Page.ANDROID_LP, ext, key);
        bean.isAdvertisement = true;
        bean.contentType = contentType;
        bean.contentLength = contentLength;
        bean.business = business;
        bean.logType = logType;

        return bean;
    }

    private static AdClickInfo buildDownloadInfo(String downloadUrl, String key) {
        AdClickInfo info = new AdClickInfo();
        info.downloadUrl = downloadUrl;
        info.key = key;
        // createButton later reads this extra's display percent as the button's starting progress.
        info.extra = AdDownloadExtra.getOrCreate(info, null);
        info.isAdvertisement = true;

        return info;
    }

    /**
     * 当列表 RelativeLayout 复用的时候，需要重新刷新下载的按钮
     */
    public static void refreshDownloadView(String key,
                                           RelativeLayout buttonLayout,
                                           String extraJson) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String mdKey = md5Key(key);
        // The URL comes from the key map first and then from AdDownloadCache; with neither,
        // nothing is rebound.
        String downloadUrl = keyUrlCache.get(mdKey);
        if (TextUtils.isEmpty(downloadUrl)) {
            AdClickInfo clickInfo = AdDownloadCache.getInstance().getEntry(mdKey);
            if (clickInfo != null && !TextUtils.isEmpty(clickInfo.downloadUrl)) {
                downloadUrl = clickInfo.downloadUrl;
            }
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            // extraJson is used as given, without the type and length handleDownloadClick adds. A
            // view built here, rather than found in the cache, therefore gets length 0 unless the
            // JSON already carries it.
            createDownloadView(buttonLayout, downloadUrl, extraJson);
        }
    }

    /**
     * 根据 key 找到缓存的下载视图，并释放其 presenter
     */
    public static void resetDownload(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String mdKey = md5Key(key);
        String downloadUrl = keyUrlCache.get(mdKey);
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        AdDownloadView download = downloadViewCache.get(downloadUrl);
        // Only a cached, valid view is reset; its presenter is released and recreated on the next
        // updateButton.
        if (download != null && download.isValid()) {
            download.reset();
        }
    }

    private static String md5Key(String key) {
        // Hashes the key's bytes in the default charset; an empty or null key yields "", which is
        // never stored.
        return !TextUtils.isEmpty(key) ? MD5Utils.toMd5(key.getBytes(), true) : "";
    }
}
