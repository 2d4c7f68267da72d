package com.baidu.netdisk.unzip;

import android.os.ResultReceiver;

/**
 * Entry points for unzipping an archive; callers receive results through the ResultReceiver passed
 * in.
 */
public interface ICloudUnzipManager {

    /**
     * 解压文件
     *
     * @param resultReceiver 回调信息
     * @param zipFilePath    zip压缩文件全路径
     * @param zipType        压缩文件的类型
     */
    void unzipFile(ResultReceiver resultReceiver, String zipFilePath, String zipType);

    /**
     * 下载zip过程中选择目录解压
     *
     * @param resultReceiver 回调信息
     * @param zipFilePath    zip压缩文件全路径
     * @param zipType        压缩文件的类型
     * @param unzipFilePath  解压的文件路径
     * @param password       解压密码
     */
    void unzipFilesWithPassword(ResultReceiver resultReceiver, String zipFilePath, String zipType, String unzipFilePath, String password);

    /**
     * 下载zip过程中选择目录解压
     *
     * @param resultReceiver 回调信息
     * @param zipFilePath    zip压缩文件全路径
     * @param zipType        压缩文件的类型
     * @param unzipFilePath  解压的文件路径
     * @param taskMd5        下载任务的唯一标识
     */
    void unzipFiles(ResultReceiver resultReceiver, String zipFilePath, String zipType, String unzipFilePath, String taskMd5);
}
