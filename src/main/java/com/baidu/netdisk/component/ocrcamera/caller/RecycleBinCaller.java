/*
 * Forwards three cloud-file operations to a RecycleBinApiGen implementation, fetched from the
 * CommunicationManager proxy on each call. Without one, buildArouterUrlWithCloudfiles returns null
 * and the two void methods do nothing.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

public final class RecycleBinCaller {

    /**
     * The list goes through unchanged; this class does not check it for null or empty.
     */
    public static String buildArouterUrlWithCloudfiles(List<CloudFile> files) {
        RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
        return api == null ? null : api.buildArouterUrlWithCloudfiles(files);
    }

    public static void openPdfMergeWithCloudFiles(List<CloudFile> files) {
        RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
        if (api != null) {
            api.openPdfMergeWithCloudFiles(files);
        }
    }

    public static void startRecoveryActivity(Context context, int value) {
        RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
        if (api != null) {
            api.startRecoveryActivity(context, value);
        }
    }
}
