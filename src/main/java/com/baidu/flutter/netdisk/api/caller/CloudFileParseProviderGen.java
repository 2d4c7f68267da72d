/*
 * A single call that returns a CloudFile for a given database Cursor, bound through @Caller to the
 * named provider.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.CloudFileParseProvider")
public interface CloudFileParseProviderGen {
    CloudFile getCloudFile(Cursor cursor);
}
