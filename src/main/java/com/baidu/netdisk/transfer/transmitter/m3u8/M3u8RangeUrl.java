/*
 * Pairs a cache key with a cache path. The constructor sets both, and both stay publicly writable.
 */
package com.baidu.netdisk.transfer.transmitter.m3u8;

public class M3u8RangeUrl {

    private static final String TAG = "M3u8FileCache";

    public String cacheKey;
    public String cachePath;

    public M3u8RangeUrl(String key, String path) {
        this.cacheKey = key;
        this.cachePath = path;
    }

}
