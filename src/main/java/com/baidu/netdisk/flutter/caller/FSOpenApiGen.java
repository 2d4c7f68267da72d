/*
 * Declares calls into the file system component that build Intents for its open and upload screens
 * and hand a CloudFile back to a safe box activity. It also tests which kind of open screen an
 * Activity is. The is*Activity predicates each take an Activity and return a boolean, so a caller
 * can branch on the current screen without naming those activity classes.
 */
package com.baidu.netdisk.flutter.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenApi")
public interface FSOpenApiGen{
    Intent getNetdiskOpenActivityIntent(Context context,
                                        ArrayList<Integer> types,
                                        String title,
                                        CallbackParams callbackParams);

    Intent getUploadOpenActivityIntent(Context context,
                                       String path,
                                       CallbackParams callbackParams,
                                       ArrayList<String> files,
                                       int type);

    void setResultToSafeBoxActivity(Activity activity, CloudFile file);

    boolean isNetdiskOpenActivity(Activity activity);

    boolean isSearchOpenActivity(Activity activity);

    boolean isCategoryActivity(Activity activity);

    boolean isOpenDirActivity(Activity activity);

    boolean isUploadOpenActivity(Activity activity);

    Class<?> getCategoryActivity();

    int getNetdiskOpenFragment2ChooseTypeSingle();

    /**
     * Returns the title bar behind the INetdiskOpenTitleBar interface, built for the Activity
     * passed in.
     */
    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity);
}
