package com.baidu.netdisk.component.ocr.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 根据cursor数据解析出CloudFile
 */
@Caller("com.baidu.netdisk.main.provider.CloudFileParseProvider")
public interface CloudFileParseProviderGen {

    /**
     * 根据cursor解析CloudFile对象
     */
    CloudFile getCloudFile(Cursor cursor);
}
