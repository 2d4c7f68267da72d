/*
 * Declares a single method that maps an android.database.Cursor to a CloudFile model object.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.main.provider.CloudFileParseProvider")
public interface CloudFileParseProviderGen {

    CloudFile getCloudFile(Cursor cursor);
}
