package com.baidu.netdisk.ui.transfer;

import android.content.ComponentCallbacks;

/**
 * A business guide shown in a transfer list's bottom slot that fetches its content; the list
 * drops the fetch listener when it shows the guide itself.
 */
public abstract class BlockGuideComponent implements ComponentCallbacks {

    private Runnable mFetchListener;

    public void setFetchListener(Runnable listener) {
        mFetchListener = listener;
    }

    /** Tells the listener that the guide's content was fetched. */
    protected void onFetched() {
        if (mFetchListener != null) {
            mFetchListener.run();
        }
    }
}
