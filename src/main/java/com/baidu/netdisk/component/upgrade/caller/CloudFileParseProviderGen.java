/*
 * Declares one call, routed to the provider named in @Caller, that builds a CloudFile model from a
 * database Cursor.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 云文件解析模块接口
 */
@Caller(value = "com.baidu.netdisk.main.provider.CloudFileParseProvider")
public interface CloudFileParseProviderGen {

    CloudFile getCloudFile(Cursor cursor);
}
