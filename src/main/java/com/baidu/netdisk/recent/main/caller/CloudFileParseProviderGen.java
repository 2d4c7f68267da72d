/*
 * Declares one call that builds a CloudFile from a cursor row, with the same signature as
 * RecentParseHelper.getCloudFile.
 */
package com.baidu.netdisk.recent.main.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.CloudFileParseProvider")
public interface CloudFileParseProviderGen {
    CloudFile getCloudFile(Cursor cursor);
}
