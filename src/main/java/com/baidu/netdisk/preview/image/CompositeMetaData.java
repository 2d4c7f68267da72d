/*
 * Joins a local UriMetaData (primary) and a CloudImageMetaData (fallback) and exposes primary's
 * URL when it is non-empty, otherwise fallback's. setUrl sends http(s) URLs to fallback and every
 * other string to primary, creates either one on demand, then chooses again.
 */
package com.baidu.netdisk.preview.image;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.NetworkConfig;

public class CompositeMetaData implements IMetaData {

    private UriMetaData primary = null;
    private CloudImageMetaData fallback = null;

    private String mUrl = null;

    public CompositeMetaData(UriMetaData primary, CloudImageMetaData fallback) {
        this.primary = primary;
        this.fallback = fallback;
        chooseUrl();
    }

    /**
     * mUrl is chosen here on construction and again after each setUrl call updates primary or
     * fallback.
     */
    private void chooseUrl() {
        // When primary's URL is empty and fallback is null, mUrl keeps its previous value, which
        // is null at construction.
        if (primary != null && !TextUtils.isEmpty(primary.getUrl())) {
            mUrl = primary.getUrl();
        } else if (null != fallback) {
            mUrl = fallback.getUrl();
        }
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        if (NetworkConfig.isUrl(url)) {
            if (fallback == null) {
                fallback = new CloudImageMetaData(url);
            } else {
                fallback.setUrl(url);
            }
        } else {
            if (primary == null) {
                primary = new UriMetaData();
            }
            primary.setUrl(url);
        }
        chooseUrl();
    }

    @Override
    public boolean needsDecompress() {
        // Whenever primary exists it decides the answer, even when its URL is empty and mUrl came
        // from fallback.
        if (primary != null) {
            return primary.needsDecompress();
        } else if (fallback != null) {
            return fallback.needsDecompress();
        }
        return false;
    }
}
