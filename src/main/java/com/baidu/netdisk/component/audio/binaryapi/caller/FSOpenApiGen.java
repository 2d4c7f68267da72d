/*
 * Declares checks that test which kind of open-flow Activity a given instance is, together with
 * Intent builders, a title bar factory and a result setter for the safe box screen, all backed by
 * the provider named in @Caller.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenApi")
public interface FSOpenApiGen {

    boolean isNetdiskOpenActivity(Activity activity);

    boolean isCategoryActivity(Activity activity);

    Class<?> getCategoryActivity();

    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity);

    int getNetdiskOpenFragment2ChooseTypeSingle();

    boolean isUploadOpenActivity(Activity activity);

    boolean isOpenDirActivity(Activity activity);

    boolean isSearchOpenActivity(Activity activity);

    void setResultToSafeBoxActivity(Activity activity, CloudFile cloudFile);

    /**
     * Both Intent builders return an Intent rather than void and take a CallbackParams alongside
     * fromPage; the upload variant also takes a path list and an int named onlyRetPath.
     */
    Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> typeInList, String fromPage, CallbackParams callbackParams);

    Intent getUploadOpenActivityIntent(Context context, String fromPage, CallbackParams callbackParams, ArrayList<String> paths, int onlyRetPath);
}
