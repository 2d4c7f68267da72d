package com.baidu.searchbox.feed.ad.prefetch;

import android.text.TextUtils;

import com.baidu.searchbox.ad.util.AdLruCache;

class AdPrefetchCache {

    static class PrefetchEntry {

        /**
         * 预下载的结果有效性
         */
        String flag = "";

        /**
         * 预下载错误码
         */
        String code = "-1";

        PrefetchEntry(String flag, String code) {
            if (!TextUtils.isEmpty(flag)) {
                this.flag = flag;
            }
            if (!TextUtils.isEmpty(code)) {
                this.code = code;
            }
        }
    }


    private static final int MAX_SIZE = 8;

    private static final AdLruCache<String, PrefetchEntry> CACHE = new AdLruCache<>(MAX_SIZE);


    public static void put(String sourceFrom, PrefetchEntry info) {
        if (sourceFrom != null) {
            CACHE.put(sourceFrom, info);
        }
    }

    public static PrefetchEntry get(String sourceFrom) {
        return CACHE.get(sourceFrom);
    }

}
