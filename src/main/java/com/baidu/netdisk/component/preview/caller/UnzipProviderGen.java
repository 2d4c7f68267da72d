/*
 * Declares unzip calls: a size check, cancel, downloading a listed directory, a cloud unzip
 * manager and Uri, error resource mapping and a diff query. The @Caller value names the provider
 * class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.cloudunzip.ICloudUnzipManager;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.provider.UnzipProvider")
public interface UnzipProviderGen {

    boolean canUnzip(long size);

    void cancelUnzip();

    void downloadZipListDir(Activity activity, String zipPath, String dirPath, int from);

    Class<?> getBusinessUnzipGuideDialogActivity();

    ICloudUnzipManager getCloudUnzipManager(Context context);

    Uri getCloudUnzipUri(String path);

    int getErrorCodeRes(int errorCode, int type);

    void getUnZipFreePrivilege();

    /**
     * Returns void and takes a ResultReceiver, so any result must come back through that receiver.
     */
    void queryDiffResult(Context context, ResultReceiver receiver, String path, String subPath, int type, ArrayList<String> paths, int start, int limit, String sign);
}
