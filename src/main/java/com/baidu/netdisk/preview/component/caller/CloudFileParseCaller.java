/*
 * Looks up a CloudFileParseProviderGen through the CommunicationManager proxy and asks it to turn
 * the given cursor into a CloudFile, returning null when no provider is created.
 */
package com.baidu.netdisk.preview.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class CloudFileParseCaller {

    public static CloudFile getCloudFile(final Cursor cursor) {
        final CloudFileParseProviderGen provider = CommunicationManager.getInstance().getProxy()
                .create(CloudFileParseProviderGen.class);
        return provider != null ? provider.getCloudFile(cursor)
                : null;
    }

}
