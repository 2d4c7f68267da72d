package com.baidu.netdisk.base.imageloader;

/**
 * 图片预加载空闲监听器
 */
public interface IGlidePreLoadIdleListener {
    /**
     * 空闲回调
     */
    void onIdle();
}
