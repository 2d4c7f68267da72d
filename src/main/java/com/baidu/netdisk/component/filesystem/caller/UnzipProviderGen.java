/*
 * Declares the unzip services. They include a guide dialog Activity class, a privilege fetch, a
 * per-fsId check, downloading an archive's directory listing, a cloud unzip manager factory, diff
 * queries answered through a ResultReceiver, error-code mapping, a path-to-Uri conversion and
 * cancel.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.cloudunzip.ICloudUnzipManager;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.provider.UnzipProvider")
public interface UnzipProviderGen {

    Class<?> getBusinessUnzipGuideDialogActivity();

    void getUnZipFreePrivilege();

    boolean canUnzip(long fsId);

    void downloadZipListDir(Activity activity, String serverFilename, String fsId, int requestCode);

    ICloudUnzipManager getCloudUnzipManager(Context callActivity);

    /**
     * Takes nine positional arguments of mixed types. sourcePath and mServerPath are both Strings,
     * so swapping them compiles without complaint.
     */
    void queryDiffResult(Context activity, ResultReceiver resultReceiver, String sourcePath, String mServerPath, int offset, ArrayList<String> library_ids, int share_id, int obj_id, String loadType);

    int getErrorCodeRes(int errorCode,int openType);

    Uri getCloudUnzipUri(String path);

    void cancelUnzip();
}
