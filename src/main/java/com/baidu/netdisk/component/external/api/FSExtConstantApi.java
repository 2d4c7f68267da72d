/*
 * Hands out Intents and an extra key for file and image picker pages, taken from the
 * FSExtConstantApiGen proxy that CommunicationManager supplies on each call. Each getter returns
 * null when no proxy exists, so callers must check before starting an activity or reading an
 * extra.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 来自 FSExtConstantApiGen
 */
public final class FSExtConstantApi {

    /**
     * 网盘单文件选择页Intent
     */
    public static Intent getPickOneNetdiskFileActivityIntent(Context context, int type) {
        FSExtConstantApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtConstantApiGen.class);
        if (proxy != null) {
            return proxy.getPickOneNetdiskFileActivityIntent(context, type);
        }
        return null;
    }

    /**
     * Returns the proxy's String unchanged. Without a proxy it is null, which callers need to
     * handle before using it as a lookup key.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSExtConstantApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtConstantApiGen.class);
        if (proxy != null) {
            return proxy.getPickOneNetdiskFileActivity2ExtraSelectFiles();
        }
        return null;
    }

    /**
     * SwanBucket 图片选择页Intent
     */
    public static Intent getSwanBucketActivity2SelectImagesPageIntent(Context context, int switchTabIndex) {
        FSExtConstantApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtConstantApiGen.class);
        if (proxy != null) {
            return proxy.getSwanBucketActivity2SelectImagesPageIntent(context, switchTabIndex);
        }
        return null;
    }

}
