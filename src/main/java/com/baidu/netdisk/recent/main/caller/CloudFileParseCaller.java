/*
 * Turns a database Cursor into a CloudFile by delegating to a CloudFileParseProviderGen
 * implementation found through CommunicationManager's proxy on each call. It returns null when
 * none exists, and it neither moves nor closes the cursor itself.
 */
package com.baidu.netdisk.recent.main.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class CloudFileParseCaller {
    public static CloudFile getCloudFile(Cursor cursor) {
        CloudFileParseProviderGen cloudFileParseProviderGen = CommunicationManager.getInstance().getProxy().create(CloudFileParseProviderGen.class);
        if (cloudFileParseProviderGen != null) {
            return cloudFileParseProviderGen.getCloudFile(cursor);
        }
        return null;
    }
}
