/*
 * Logs a maunul_upload_start event tagged with a one-character code, mapped from FilterType, for
 * the kind of files being uploaded.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.text.TextUtils;

import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class UploadStatistics {
    private static final String TAG = "Statistics/UploadUtils";

    private static final String IMAGE = "0"; // 图片
    private static final String DOCUMENT = "1"; // 文档
    private static final String MUSIC = "2"; // 音乐
    private static final String VIDEO = "3"; // 视频
    private static final String ALL_FILES = "4"; // 全部文件

    public static void logUploadStart(FilterType filterType) {
        if (filterType == null) {
            return;
        }
        // Any FilterType without a branch leaves fileType empty, and the isEmpty check then skips
        // logging, just as a null filter returns early; e.g. EVideo logs code 3 and EAllFiles logs
        // code 4.
        String fileType = "";
        if (filterType == FilterType.EImage) {
            fileType = IMAGE;
        } else if (filterType == FilterType.EAudio) {
            fileType = MUSIC;
        } else if (filterType == FilterType.EVideo) {
            fileType = VIDEO;
        } else if (filterType == FilterType.EDocument) {
            fileType = DOCUMENT;
        } else if (filterType == FilterType.EAllFiles) {
            fileType = ALL_FILES;
        }
        if (!TextUtils.isEmpty(fileType)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "maunul_upload_start", fileType);
        }
    }

}
