package com.baidu.netdisk.component.provider;

import android.content.Context;

import com.baidu.netdisk.business.privillege.feature.UnzipPrivilege;
import com.baidu.netdisk.preview.cloudunzip.CloudUnzipManager;
import com.baidu.netdisk.preview.cloudunzip.ICloudUnzipManager;
import com.baidu.netdisk.ui.preview.unzip.BusinessUnzipGuideDialogActivity;

/**
 * The unzip module's calls (UnzipProviderGen): the screen that shows an archive, the cloud unzip
 * service, its cancel, and whether the account's privilege covers an archive of a size.
 */
public class UnzipProvider {

    public Class<?> getBusinessUnzipGuideDialogActivity() {
        return BusinessUnzipGuideDialogActivity.class;
    }

    public ICloudUnzipManager getCloudUnzipManager(Context context) {
        return new CloudUnzipManager(context);
    }

    public void cancelUnzip() {
        CloudUnzipManager.cancel();
    }

    public boolean canUnzip(long size) {
        return UnzipPrivilege.canUnzip(size);
    }
}
