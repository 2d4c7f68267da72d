/*
 * Static holder for the last constructed subclass, which handles calls through a generic invoke by
 * api name.
 */
package com.baidu.searchbox.reader.interfaces;

import com.baidu.searchbox.reader.NoProGuard;

public abstract class ReaderBaseApi implements NoProGuard {
    private static final String TAG = "ReaderBaseApi";
    
    private static ReaderBaseApi sInstance;

    public ReaderBaseApi() {
        sInstance = this;
    }

    public abstract Object invoke(String api, Object... objects);

    public static ReaderBaseApi getInstance() {
        return sInstance;
    }

    /**
     * getInstance returns null after this.
     */
    public static void clear() {
        sInstance = null;
    }
}
