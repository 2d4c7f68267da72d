package com.baidu.netdisk.base.imageloader;

/**
 * 图片加载完成监听
 */
public interface ImageLoadFinishListener {

    /**
     * 加载完成回调
     */
    void onLoadFinish();

}
