/*
 * Declares three calls bound by @Caller to a provider named as a string. Two of them take a List
 * of CloudFile.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller("com.baidu.flutter.netdisk.recyclebin.provider.RecycleBinApi")
public interface RecycleBinApiGen {

    public abstract void startRecoveryActivity(Context context, int requestCode);


    /**
     * Has the same name as the PdfProviderApiGen methods but takes no source string and is bound
     * to a different provider.
     */
    public abstract String buildArouterUrlWithCloudfiles(List<CloudFile> files);


    public abstract void openPdfMergeWithCloudFiles(List<CloudFile> cloudFiles);


}
