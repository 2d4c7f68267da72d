/*
 * Two calls to the provider named in @Caller for the old media library switch: a status request
 * answered through a ResultReceiver, and a refresh.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 旧版全新图库设置页开关Api
 */
@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {

    /**
     * Returns nothing; the status arrives through receiver.
     */
    void requestMediaOldStatus(Context context, boolean needStrictCheck, boolean isMediaOldOn, ResultReceiver receiver);

    /*
     * 请求旧版本全新图库开关刷新
     */
    void requestMediaOldRefresh();
}
