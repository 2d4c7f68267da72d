package com.baidu.netdisk.ui.userguide;

/**
 * Called when a guide task ends; a guideShowTime of -1 means it never showed.
 */
public interface IGuideResultListener {

    /**
     * 任务展示完毕
     * @param name 当前任务
     * @param guideShowTime 展示时间，-1表示任务未竞争成功，展示时间为0
     * @param isNeedRefresh 当前展示任务展示完毕后，对于其他未展示任务是否重新进行竞争。
     */
    void onGuideResult(String name, int guideShowTime, boolean isNeedRefresh, boolean isPending);
}
