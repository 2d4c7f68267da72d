/*
 * Declares calls for the provider named in @Caller that act on selected CloudFiles or open a
 * recovery screen. buildArouterUrlWithCloudfiles here takes only the list.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller("com.baidu.flutter.netdisk.recyclebin.provider.RecycleBinApi")
public interface RecycleBinApiGen {
    void openPdfMergeWithCloudFiles(List<CloudFile> selectFiles);

    String buildArouterUrlWithCloudfiles(List<CloudFile> selectFiles);

    void startRecoveryActivity(Context context, int trashFlag);
}
