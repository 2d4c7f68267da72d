/*
 * Forwards recycle-bin calls to a RecycleBinApiGen fetched from CommunicationManager's proxy on
 * each call. When the proxy yields none, it does nothing or returns null.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

public final class RecycleBinApiFacade {
    /**
     * Because of the null fallback, callers must check the string before using it.
     */
    public static String buildArouterUrlWithCloudfiles(List<CloudFile> files) {
        String result = null;
        RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
        if (api != null) {
            result = api.buildArouterUrlWithCloudfiles(files);
        }
        return result;
    }

    public static void openPdfMergeWithCloudFiles(List<CloudFile> files) {
        RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
        if (api != null) {
            api.openPdfMergeWithCloudFiles(files);
        }
    }

    /**
     * from is forwarded without any range check.
     */
    public static void startRecoveryActivity(Context context, int from) {
        RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
        if (api != null) {
            api.startRecoveryActivity(context, from);
        }
    }
}
