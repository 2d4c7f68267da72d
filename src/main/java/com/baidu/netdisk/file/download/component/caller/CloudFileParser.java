/*
 * Turns a database Cursor into a CloudFile by delegating to a CloudFileParseProviderGen proxy
 * fetched from CommunicationManager, returning null when that proxy is unavailable.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class CloudFileParser {

    public static CloudFile getCloudFile(Cursor cursor) {
        CloudFileParseProviderGen service = CommunicationManager.getInstance().getProxy().create(CloudFileParseProviderGen.class);
        if (service == null) {
            return null;
        }
        return service.getCloudFile(cursor);
    }

}
