package com.baidu.netdisk.preview.image.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 解析provider
 */
@Caller("com.baidu.netdisk.main.provider.CloudFileParseProvider")
public interface CloudFileParseProviderGen {
    /**
     * 将 cursor 解析为 cloudfile
     */
    CloudFile getCloudFile(Cursor cursor);
}
