/*
 * Converts a Cursor into a CloudFile through the named provider, which keeps row parsing out of
 * the calling module.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.CloudFileParseProvider")
public interface CloudFileParseProviderGen {
    CloudFile getCloudFile(final Cursor cursor);

}
