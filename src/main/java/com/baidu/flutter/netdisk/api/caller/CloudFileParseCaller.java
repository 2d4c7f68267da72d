/*
 * Hands a Cursor to a CloudFileParseProviderGen from CommunicationManager's proxy to build a
 * CloudFile, and returns null when none is found. The cursor is not moved or closed here.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class CloudFileParseCaller {

    public static CloudFile getCloudFile(Cursor cursor) {
        CloudFileParseProviderGen provider = CommunicationManager.getInstance().getProxy().create(CloudFileParseProviderGen.class);
        return provider != null ? provider.getCloudFile(cursor) : null;
    }

}
