package com.baidu.bdreader.ui.widget;

/**
 * Minimal control contract for loading indicators.
 */
public interface ILoadingListener {

    /**
     * 启动
     */
    public void start();

    /**
     * 停止
     */
    public void stop();

    /**
     * 设置可见性
     *
     * @param visibility 可见性
     */
    public void toSetVisibility(int visibility);
}
