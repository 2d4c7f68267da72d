/*
 * Declares two calls to the media provider named in @Caller: a state query whose answer can only
 * come back through a ResultReceiver, since it returns void, and a no-argument change notice.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 媒体库API
 */
@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {

    /**
     * isCopy and isScanner are separate booleans, so four flag combinations can reach the
     * provider.
     */
    void queryMediaOldState(Context context, boolean isCopy, boolean isScanner, ResultReceiver callback);

    void notifyMediaOldChanged();

}
