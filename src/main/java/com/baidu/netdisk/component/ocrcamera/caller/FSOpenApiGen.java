/*
 * Declares checks and builders for the file-system "open" screens. Each is...Activity method
 * answers for the Activity passed in. The get...Intent methods return an Intent without starting
 * it, and createNetdiskOpenTitleBar returns a title bar bound to the given Activity.
 * setResultToSafeBoxActivity hands a chosen CloudFile back to the safe-box side.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSOpenApi")
public interface FSOpenApiGen {

    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity);

    boolean isNetdiskOpenActivity(Activity activity);

    Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> types, String taskId,
        CallbackParams callbackParams);

    /**
     * The int comes from the provider, so callers read it through this call instead of keeping
     * their own copy of the value.
     */
    int getNetdiskOpenFragment2ChooseTypeSingle();

    boolean isUploadOpenActivity(Activity activity);

    Intent getUploadOpenActivityIntent(Context context, String taskId, CallbackParams callbackParams,
        ArrayList<String> selectCloudFilePaths, int switchPage);

    boolean isOpenDirActivity(Activity activity);

    void setResultToSafeBoxActivity(Activity activity, CloudFile cloudFilePath);

    boolean isCategoryActivity(Activity activity);

    boolean isSearchOpenActivity(Activity activity);

    Class<?> getCategoryActivity();
}
