package com.baidu.netdisk.onlineactivity;

/**
 * An online activity the server announced: how often its guide may be shown and what it says
 * (its parsed info).
 */
public class OnlineActivityInfo {

    private int mShowCount;

    private ActivityParser mActivityParser;

    public int getShowCount() {
        return mShowCount;
    }

    public ActivityParser getActivityParser() {
        return mActivityParser;
    }
}
