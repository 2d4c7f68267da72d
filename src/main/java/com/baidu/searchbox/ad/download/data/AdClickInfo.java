/*
 * Holds the click data for one ad app download and derives an identifying download key from it;
 * fields are public and filled directly by callers.
 */
package com.baidu.searchbox.ad.download.data;

import android.text.TextUtils;

import org.apache.commons.codec.digest4util.MD5Utils;

public class AdClickInfo {
    public String downloadUrl;
    public String packageName;
    public String iconUrl;
    public String appName;
    public String source;
    public String logType;
    public String logExtra;
    public String extraParam;
    public boolean isAdvertisement;
    public boolean isPaused = false;
    public String title;
    // 若未设置，以url为标识;
    public String key;
    public String pageUrl;
    public AdDownloadExtra extra;
    public long updateTime = 0;

    public static final String FLAG_TRUE = "1";

    public boolean hasPackageOrAd() {
        return isAdvertisement || !TextUtils.isEmpty(packageName);
    }

    /**
     * Uses key when it is non-empty, otherwise downloadUrl, and returns the MD5 of that string's
     * bytes in the platform default charset; when both are null or empty it returns the empty
     * string, never null.
     */
    public String getDownloadKey() {
        String downloadKey = key;
        if (TextUtils.isEmpty(downloadKey)) {
            downloadKey = downloadUrl;
        }

        if (!TextUtils.isEmpty(downloadKey)) {
            return MD5Utils.toMd5(downloadKey.getBytes(), true);
        }
        return "";
    }
}
