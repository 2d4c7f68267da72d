/*
 * Turns a Cursor row into a CloudFile by delegating to CloudFileParseProviderGen from the
 * CommunicationManager proxy. It returns null if that provider cannot be resolved.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * caller for module cloudfile
 */
public final class CloudFileCaller {

    public static CloudFile getCloudFile(Cursor cursor) {
        CloudFileParseProviderGen cloudFileParseProvider = CommunicationManager.getInstance().
                getProxy().create(CloudFileParseProviderGen.class);
        if (cloudFileParseProvider != null) {
            return cloudFileParseProvider.getCloudFile(cursor);
        }
        return null;
    }
}
