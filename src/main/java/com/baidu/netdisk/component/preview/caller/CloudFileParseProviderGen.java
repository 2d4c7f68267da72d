/*
 * Declares a single conversion from an android.database.Cursor to a CloudFile, reached through the
 * class named in the @Caller string.
 */
package com.baidu.netdisk.component.preview.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.CloudFileParseProvider")
public interface CloudFileParseProviderGen {
    CloudFile getCloudFile(Cursor cursor);
}
