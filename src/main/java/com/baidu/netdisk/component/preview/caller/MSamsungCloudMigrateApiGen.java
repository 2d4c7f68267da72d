/*
 * Declares two calls bound by @Caller to a class named only as a string.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {

    void getSamsungOriginalQuota(Context applicationContext, ResultReceiver emptyResultReceiver);

    /**
     * This takes no arguments, unlike the method of the same name in MNotificationApiGen, which
     * takes a Context and two strings.
     */
    void showVideoFreeSpaceFullNotify();
}
