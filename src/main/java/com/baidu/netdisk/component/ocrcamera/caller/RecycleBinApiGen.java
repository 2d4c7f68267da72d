/*
 * Declares a recovery screen launch taking an int, a route URL builder for cloud files and a call
 * that opens PDF merging for cloud files.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller(value = "com.baidu.flutter.netdisk.recyclebin.provider.RecycleBinApi")
public interface RecycleBinApiGen {
    void startRecoveryActivity(Context context ,int i);
    String buildArouterUrlWithCloudfiles(List<CloudFile> cloudFiles);
    void openPdfMergeWithCloudFiles(List<CloudFile> cloudFiles);
}
