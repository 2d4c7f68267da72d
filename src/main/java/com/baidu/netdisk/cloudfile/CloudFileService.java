package com.baidu.netdisk.cloudfile;

import android.content.Context;

/**
 * The screens' cloud-file service, which BaseActivityCallback builds for each
 * getService("cloud_file_service") with the application context. The screens that read the root
 * folder and file information through it are not in the build yet, so it holds only that context.
 */
public class CloudFileService {

    private final Context mContext;

    public CloudFileService(Context context) {
        mContext = context;
    }
}
