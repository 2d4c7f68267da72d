package com.baidu.netdisk.component.base.applicationlike;

import android.content.Context;

/**
 * A module's part in the application's phases; a phase does nothing unless the module overrides it.
 */
public interface IApplicationLike {


    /**
     * First callback, given the base context before the application is fully set up.
     */
    default void onAttachContext(Context context) {
    }

    default void onFirstActivityCreated(Context context) {
    }

    default void onPreSyncInit(Context context) {
    }

    default void onPostSyncInit(Context context) {
    }

    default void onAsyncInit(Context context) {
    }

    default void onAsyncDelayedInit(Context context) {
    }

    default void onDestroy(Context context) {
    }
}
