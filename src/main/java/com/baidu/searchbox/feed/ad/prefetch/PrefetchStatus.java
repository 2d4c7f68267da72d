package com.baidu.searchbox.feed.ad.prefetch;

class PrefetchStatus {

    /**
     * 没有正在预下载，且当前预下载状态一般是没有去预下载
     */
    public static final int STATUS_NONE = 0;

    /**
     * 有正在预下载的任务
     */
    public static final int STATUS_RUNNING = 1;

    /**
     * 空闲状态
     */
    public static final int STATUS_IDLE = 2;

    /**
     * 预下载完毕
     */
    public static final int STATUS_FINISHED = 3;
}
