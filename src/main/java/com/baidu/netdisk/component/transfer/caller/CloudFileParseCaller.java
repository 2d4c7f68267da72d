/*
 * Turns the current Cursor row into a CloudFile through a CloudFileParseProviderGen from the
 * CommunicationManager proxy. The cursor is passed on without being moved here, and null is
 * returned when no provider is created.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 解析cloudFile接口调用
 */
public final class CloudFileParseCaller {

    public static CloudFile getCloudFile(Cursor cursor) {
        CloudFileParseProviderGen provider = CommunicationManager.getInstance().getProxy().create(CloudFileParseProviderGen.class);
        if (provider != null) {
            return provider.getCloudFile(cursor);
        }
        return null;
    }

}
