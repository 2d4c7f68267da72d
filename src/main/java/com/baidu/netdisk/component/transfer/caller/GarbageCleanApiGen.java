/*
 * Declares the one call for querying garbage-scan progress through the class named in the @Caller
 * string. Progress comes back through IQueryGarbageProgress, since the method returns void.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.gc.service.IQueryGarbageProgress;

@Caller("com.baidu.netdisk.gc.provider.GarbageCleanApi")
public interface GarbageCleanApiGen {

    //查询扫描结果
    void queryScanGarbageProgress(Activity activity, IQueryGarbageProgress queryProgress);

}
