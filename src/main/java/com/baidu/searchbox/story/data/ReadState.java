/*
 * Wraps an int status that is fixed at construction and tests it against three codes. Any other
 * value makes all three checks false; for example, 150 is neither normal, VIP nor loading.
 */
package com.baidu.searchbox.story.data;

/**
 * Reader read status wrapper.
 */
public class ReadState {
    public static final int STATUS_NORMAL = 100;
    public static final int STATUS_VIP = 200;
    public static final int STATUS_LOADING = 101;
    /**
     * Read status.
     */
    private int mStatus;

    public ReadState(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    public boolean isNormal() {
        return mStatus == STATUS_NORMAL;
    }

    public boolean isVip() {
        return mStatus == STATUS_VIP;
    }

    public boolean isLoading() {
        return mStatus == STATUS_LOADING;
    }
}
