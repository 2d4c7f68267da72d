package com.baidu.netdisk.log.storage.db;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * The log of files the user chose to open with another app: each choice is counted in the
 * statistics log under the file's type and the app.
 */
public class OpenLogStore {

    public void record(String localPath, String mimeType, String appName, boolean isDefault) {
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent(isDefault ? "open_with_default_app" : "open_with_app",
                String.valueOf(mimeType), String.valueOf(appName));
    }
}
