/*
 * Turns a Cursor row into a CloudFile through a CloudFileParseProviderGen proxy from
 * CommunicationManager, returning null when no proxy exists; this wrapper does not move the
 * cursor.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 文件解析服务
 */
public final class CloudFileParseCaller {
    public static CloudFile getCloudFile(Cursor cursor) {
        CloudFileParseProviderGen proxy = CommunicationManager.getInstance().getProxy().create(CloudFileParseProviderGen.class);
        if (proxy != null) {
            return proxy.getCloudFile(cursor);
        }
        return null;
    }
}
