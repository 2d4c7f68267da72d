/*
 * Supplies an extra key name and two prebuilt Intents for picker screens, so callers can start
 * those screens and read their results without referring to the screens' classes.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * FileSystem依赖的常量API
 */
@Caller("com.baidu.netdisk.component.filesystem.external.FSExtConstantApi")
public interface FSExtConstantApiGen {

    /**
     * Returns the key under which the pick-one screen is expected to place selected files in its
     * result extras.
     */
    String getPickOneNetdiskFileActivity2ExtraSelectFiles();

    Intent getSwanBucketActivity2SelectImagesPageIntent(Context context, int extraResultFlag);

    Intent getPickOneNetdiskFileActivityIntent(Context context, int openType);
}
