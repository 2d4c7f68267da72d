/*
 * Implements IBaseActivityCallback with lifecycle hooks that do nothing and a string-keyed
 * getService lookup that hands out feature objects. Services that need a Context all receive the
 * application context read from NetDiskApplication.mContext. The setter stores an unzip-finish
 * listener, and getName reports the runtime class name.
 */
package com.baidu.netdisk.youth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.CloudFileService;
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileObjectFactory;
import com.baidu.netdisk.component.filesystem.caller.UnzipProviderCaller;
import com.baidu.netdisk.kernel.architecture.component.IBaseActivityCallback;
import com.baidu.netdisk.ui.preview.unzip.OnCloudUnzipFinishListener;
import com.baidu.netdisk.ui.webview.WebViewDataPrePuller;
import com.baidu.netdisk.xpan.device.XSmartDevice;

public class BaseActivityCallback implements IBaseActivityCallback {

    private static final String TAG = "BaseActivityCallback";
    private OnCloudUnzipFinishListener cloudUnzipFinishListener;

    /**
     * Reads the static NetDiskApplication.mContext on each call; getService passes this value to
     * every service constructor or factory that takes a Context.
     */
    public Context getApplicationContext() {
        return NetDiskApplication.mContext;
    }


    /**
     * This and the other lifecycle callbacks down to onActivityResult have empty bodies and only
     * satisfy the interface.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Builds a new CloudFileService, WebViewDataPrePuller, cloud unzip manager or smart device on each call. The cast to T is
     * unchecked, so asking with the wrong type fails with ClassCastException at the caller.
     * Unknown keys throw IllegalArgumentException.
     */
    @Override
    public <T> T getService(String key) {
        // Keys are compared with equals on the string literal, so a null key matches no branch and
        // ends in the IllegalArgumentException below.
        if ("cloud_file_service".equals(key)) {
            return (T) new CloudFileService(getApplicationContext());
        } else if ("share_directory_service".equals(key)) {
            // This key and cloud_unzip are served by factory calls rather than direct
            // construction, so what comes back is decided inside those factories.
            return (T) FileObjectFactory.createShareDirectoryManager();
        } else if ("web_data_pre_pull_service".equals(key)) {
            return (T) new WebViewDataPrePuller(getApplicationContext());
        } else if ("cloud_unzip".equals(key)) {
            return (T) UnzipProviderCaller.getCloudUnzipManager(getApplicationContext());
        } else if ("smart_device_service".equals(key)) {
            return (T) new XSmartDevice();
        }
        // The exception message ends with the unmatched key, so a misspelled key from a caller
        // shows up in the exception text.
        throw new IllegalArgumentException("\u672a\u5b9e\u73b0\u7684\u670d\u52a1:" + key);
    }

    public void setCloudUnzipFinishListener(OnCloudUnzipFinishListener cloudUnzipFinishListener) {
        this.cloudUnzipFinishListener = cloudUnzipFinishListener;
    }

    /**
     * Uses the runtime class, so a subclass reports its own simple name instead of
     * BaseActivityCallback.
     */
    protected String getName() {
        return getClass().getSimpleName();
    }
}
