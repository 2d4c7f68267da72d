/*
 * Builds a CloudFile from a Cursor through a CloudFileParseProviderGen proxy, returning null when
 * CommunicationManager supplies no proxy.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class CloudFileParseCaller {
    public static CloudFile getCloudFile(@NonNull Cursor cursor) {
        CloudFileParseProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                CloudFileParseProviderGen.class);
        if (proxy != null) {
            return proxy.getCloudFile(cursor);
        }
        return null;
    }
}
