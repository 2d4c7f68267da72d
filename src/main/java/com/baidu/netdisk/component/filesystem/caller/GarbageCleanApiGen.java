/*
 * Declares a single void call that takes an Activity and an IQueryGarbageProgress, so progress can
 * only reach the caller through that interface.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.gc.service.IQueryGarbageProgress;

@Caller("com.baidu.netdisk.gc.provider.GarbageCleanApi")
public interface GarbageCleanApiGen {
    void queryScanGarbageProgress(Activity activity, IQueryGarbageProgress iQueryGarbageProgress);
}
