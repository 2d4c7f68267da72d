/*
 * Lazily created single instance that builds a NovelInterfaceProxy from the context passed on
 * first access.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;

import com.baidu.searchbox.NoProGuard;

public final class NovelPluginManager implements NoProGuard {

    private static final String TAG = "NovelPluginManager";
    private static final boolean DEBUG = false;
    private static NovelPluginManager sInstance;

    private NovelInterfaceProxy mNovelInterfaceProxySubject;

    /**
     * Synchronized, so concurrent first calls create one instance. Only the first call's context
     * is used.
     */
    public static synchronized NovelPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NovelPluginManager(context);
        }
        return sInstance;
    }

    private NovelPluginManager(Context context) {
        mNovelInterfaceProxySubject = new NovelInterfaceProxy(context);
    }
}
