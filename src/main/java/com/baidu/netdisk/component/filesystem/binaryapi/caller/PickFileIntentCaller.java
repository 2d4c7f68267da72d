/*
 * Obtains picker Intents and a result-extra key from the FSExtConstantApiGen implementation that
 * CommunicationManager's proxy creates. Each method returns null whenever create yields no
 * implementation.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 选择文件相关接口caller
 */
public final class PickFileIntentCaller {

    @Nullable
    public static Intent getPickOneNetdiskFileActivityIntent(@NonNull Context packageContext, int fileType) {
        FSExtConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSExtConstantApiGen.class);
        return api != null ? api.getPickOneNetdiskFileActivityIntent(packageContext, fileType) : null;
    }

    @Nullable
    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSExtConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSExtConstantApiGen.class);
        return api != null ? api.getPickOneNetdiskFileActivity2ExtraSelectFiles() : null;
    }

    @Nullable
    public static Intent getSwanBucketActivity2SelectImagesPageIntent(@NonNull Context context, int selectNum) {
        FSExtConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSExtConstantApiGen.class);
        return api != null ? api.getSwanBucketActivity2SelectImagesPageIntent(context, selectNum) : null;
    }


}
