/*
 * Declares open-platform entry points: Intent builders for the upload and file-choosing screens,
 * and checks of which open screen a given Activity is. The builders return an Intent and take no
 * request code, so the caller decides how and when to launch it. The is... checks let shared code
 * branch on the current screen.
 */
package com.baidu.netdisk.ufo.caller;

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
    /**
     * isShowSetting is an int, not a boolean, so its accepted values are set by the
     * implementation.
     */
    Intent getUploadOpenActivityIntent(Context context, String appName, CallbackParams call, ArrayList<String> path, int isShowSetting);

    int getNetdiskOpenFragment2ChooseTypeSingle();

    Class<?> getCategoryActivity();

    /**
     * mChooseMultiType holds boxed Integer values, so an element can be null.
     */
    Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> mChooseMultiType, String appName, CallbackParams call);

    void setResultToSafeBoxActivity(Activity activity,CloudFile cloudFile);

    boolean isOpenDirActivity(Activity activity);

    boolean isNetdiskOpenActivity(Activity activity);

    boolean isUploadOpenActivity(Activity activity);

    boolean isCategoryActivity(Activity activity);

    boolean isSearchOpenActivity(Activity activity);

    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity);
}
