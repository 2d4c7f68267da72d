/*
 * Turns a database Cursor row into a CloudFile by delegating to a CloudFileParseProviderGen from
 * the CommunicationManager proxy. It returns null when no provider is available.
 */
package com.baidu.netdisk.component.preview.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * cp解析cloudfile
 */
public final class CloudFileParser {

    /**
     * This method neither moves nor closes the cursor. A null result must be handled, because it
     * also signals a missing provider.
     */
    public static CloudFile getCloudFile(Cursor cursor) {
        CloudFileParseProviderGen cloudFileParseProviderGen = CommunicationManager.getInstance().getProxy()
                .create(CloudFileParseProviderGen.class);
        if (cloudFileParseProviderGen != null) {
            return cloudFileParseProviderGen.getCloudFile(cursor);
        }
        return null;
    }
}
