/*
 * Offers PDF-merge, recovery-screen and URL-building entry points backed by a RecycleBinApiGen
 * resolved from the CommunicationManager proxy on each call. When create returns null, the void
 * methods do nothing and the URL builder returns null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

public final class RecycleBinCaller {

    /**
     * A null result means either no implementation or no URL was built, so callers must check it
     * before routing with it.
     */
    public static String buildArouterUrlWithCloudfiles(List<CloudFile> files) {
        RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
        return api != null ? api.buildArouterUrlWithCloudfiles(files) : null;
    }

    public static void openPdfMergeWithCloudFiles(List<CloudFile> files) {
        RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
        if (api != null) {
            api.openPdfMergeWithCloudFiles(files);
        }
    }

    public static void startRecoveryActivity(Context context, int from) {
        RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
        if (api != null) {
            api.startRecoveryActivity(context, from);
        }
    }
}
