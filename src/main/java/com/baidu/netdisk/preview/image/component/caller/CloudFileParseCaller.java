/*
 * Converts a database Cursor row into a CloudFile through CloudFileParseProviderGen, which is
 * looked up via CommunicationManager on each call.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static callers for CloudFileParseProviderGen; calls are skipped when no provider is available.
 */
public final class CloudFileParseCaller {
    public static CloudFile getCloudFile(final Cursor cursor) {
        CloudFileParseProviderGen provider = CommunicationManager.getInstance().getProxy().create(CloudFileParseProviderGen.class);
        if (provider != null) {
            return provider.getCloudFile(cursor);
        }
        // null here means no provider was found; this method neither moves nor closes the cursor.
        return null;
    }
}
