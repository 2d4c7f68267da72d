/*
 * Carries the inputs needed to start an ad download. Three static factories fill different subsets
 * of fields: create takes an Als.Page and keeps only its value, createWithPageValue takes that
 * value as a string, and createWithModel attaches a FeedAdModel and page name instead of an
 * extra-param string. No factory sets isAdvertisement, so callers set it afterwards when needed.
 * isValid then checks the combination.
 */
package com.baidu.searchbox.ad.download.data;

import android.text.TextUtils;

import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.feed.ad.model.FeedAdModel;

/**
 * ad download need data bean.
 */
public class AdDownloadBean {
    public String mUrl;
    public String mPackageName;
    public String pageValue;
    public FeedAdModel adModel;
    public boolean isAdvertisement;
    public String key;

    public String mExtraParam;

    public long contentLength;
    public String contentType;

    public String pageUrl;
    public String pageName;

    public String page;

    public String clickUrl;
    public String logType = "";

    public static AdDownloadBean create(String url, String packageName,
                                        Als.Page page, String extraParams, String id) {
        AdDownloadBean bean = new AdDownloadBean();
        bean.mUrl = url;
        bean.mPackageName = packageName;
        // A null page yields a null pageValue instead of throwing.
        bean.pageValue = page != null ? page.value : null;
        bean.key = id;
        bean.mExtraParam = extraParams;
        return bean;
    }

    public static AdDownloadBean createWithPageValue(String url, String packageName,
                                                     String pageValue, String extraParam, String id) {
        AdDownloadBean bean = new AdDownloadBean();
        bean.mUrl = url;
        bean.key = id;
        bean.mPackageName = packageName;
        bean.pageValue = pageValue;
        bean.mExtraParam = extraParam;
        return bean;
    }

    /**
     * mExtraParam stays null here, so isValid passes only if adModel is non-null.
     */
    public static AdDownloadBean createWithModel(String url, String packageName,
                                                 String pageValue, FeedAdModel adModel, String pageName, String id) {
        AdDownloadBean bean = new AdDownloadBean();
        bean.mUrl = url;
        bean.mPackageName = packageName;
        bean.pageValue = pageValue;
        bean.adModel = adModel;
        bean.pageName = pageName;
        bean.key = id;
        return bean;
    }

    /**
     * True only when the URL is non-empty, the bean is an ad or has a package name, and it has
     * either extra params or a model; for example url "a.apk", package "", isAdvertisement false
     * gives false whatever the rest holds.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mUrl)
                && hasPackageOrAd()
                && (!TextUtils.isEmpty(mExtraParam) || adModel != null);
    }

    /**
     * Same rule as AdClickInfo.hasPackageOrAd, applied to this bean's fields.
     */
    public boolean hasPackageOrAd() {
        return isAdvertisement || !TextUtils.isEmpty(mPackageName);
    }
}
