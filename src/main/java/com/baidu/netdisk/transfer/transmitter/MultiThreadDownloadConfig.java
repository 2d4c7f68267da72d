/*
 * Holds multi-threaded download settings for Gson serialization: a version code starting at zero,
 * a thread count and a list of per-thread entries.
 */
package com.baidu.netdisk.transfer.transmitter;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * <p>多线程下载配置信息
 */
class MultiThreadDownloadConfig {

    @Expose
    public int versionCode = 0;
    @Expose
    public int threadCount;
    @Expose
    public ArrayList<TransmitterListener> threadConfigs;
    static final int defaultThreadCount = 0;
    private static final String TAG = "MultiThreadDownloadConfig";

    public MultiThreadDownloadConfig() {
    }
}
