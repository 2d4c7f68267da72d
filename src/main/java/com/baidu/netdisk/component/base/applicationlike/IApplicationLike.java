package com.baidu.netdisk.component.base.applicationlike;

import android.content.Context;

public interface IApplicationLike {


    /**
     * First callback, given the base context before the application is fully set up.
     */
    void onAttachContext(Context context);

    void onFirstActivityCreated(Context context);

    void onPreSyncInit(Context context);

    void onPostSyncInit(Context context);

    void onAsyncInit(Context context);

    void onAsyncDelayedInit(Context context);

    void onDestroy(Context context);
}
