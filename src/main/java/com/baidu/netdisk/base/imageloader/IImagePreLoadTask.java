/*
 * Contract for a single preload task that can be run, checked for completion and cancelled. Each
 * task has a unique key, which the nested result listener receives on success or failure.
 */
package com.baidu.netdisk.base.imageloader;

public interface IImagePreLoadTask {

    void execute();

    boolean isCompleted();

    void cancelTask();

    /**
     * 获取图片唯一值
     */
    String getTaskKey();

    /**
     * 预加载结果回调接口
     */
    interface PreLoadResultListener {
        /**
         * 预加载成功回调
         *
         * @param taskKey 任务唯一标识
         */
        void onPreLoadSuccess(String taskKey);

        /**
         * 预加载失败回调
         *
         * @param taskKey 任务唯一标识
         */
        void onPreLoadFailed(String taskKey);
    }
}
