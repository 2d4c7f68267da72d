/*
 * Declares one call that turns the cursor's current row into a CloudFile.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.CloudFileParseProvider")
public interface CloudFileParseProviderGen {
    CloudFile getCloudFile(Cursor cursor);
}
