/*
 * Static helpers that report whether the novel SDK is in the foreground and which activity is on
 * top. Each answer comes straight from NovelAppFrameworkUtils or BDNovelSdkActivityManager.
 */
package com.baidu.searchbox.novel.frameworkadapter;

import android.app.Activity;

import com.baidu.searchbox.novel.appframework.NovelAppFrameworkUtils;
import com.baidu.searchbox.novel.base.BDNovelSdkActivityManager;

public class NovelActivityHelper {
    public static boolean isSdkInForeground() {
        if (NovelAppFrameworkUtils.isSdkInForeground()) {
            return true;
        }

        return false;
    }


    /**
     * Which activities count as real top versus top is decided by BDNovelSdkActivityManager, not
     * here.
     */
    public static Activity getRealTopActivity() {
        return BDNovelSdkActivityManager.getRealTopActivity();
    }

    public static Activity getTopActivity() {
        return BDNovelSdkActivityManager.getTopActivity();
    }


}
