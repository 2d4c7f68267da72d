/*
 * Declares three recovery-related calls. One opens the recovery screen itself, one only returns a
 * route string built from CloudFiles, and one opens PDF merge for a CloudFile list.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller("com.baidu.flutter.netdisk.recyclebin.provider.RecycleBinApi")
public interface RecycleBinApiGen {

    //方法1：调用已封装的方法
    void startRecoveryActivity(Context context,int eventFrom);
    //方法2：方法只返回拼装的云文件路径，打开页面由调用方完成
    String buildArouterUrlWithCloudfiles(List<CloudFile> cloudFileList);
    //打开pdf合并拼装云文件路径
    void openPdfMergeWithCloudFiles(List<CloudFile> cloudFileList);
}
