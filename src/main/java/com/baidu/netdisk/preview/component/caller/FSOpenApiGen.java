/*
 * Tells which kind of open-flow screen an Activity is, and builds the Intents and title bar those
 * screens use. Each is*Activity check takes an Activity and returns a boolean. The two Intent
 * builders return an Intent to the caller. setResultToSafeBoxActivity takes an Activity and a
 * CloudFile and returns nothing.
 */
package com.baidu.netdisk.preview.component.caller;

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
    boolean isNetdiskOpenActivity(Activity mContext);

    int getNetdiskOpenFragment2ChooseTypeSingle();

    boolean isSearchOpenActivity(Activity mContext);

    boolean isOpenDirActivity(Activity mContext);

    boolean isUploadOpenActivity(Activity mContext);

    boolean isCategoryActivity(Activity mContext);

    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity mActivity);

    /**
     * type is a list of boxed Integers, and both Intent builders take a CallbackParams; the upload
     * builder adds a list of local paths and an int.
     */
    Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> type, String filterditorname, CallbackParams openApiParams);

    Class<?> getCategoryActivity();

    Intent getUploadOpenActivityIntent(Context activity, String translateTo, CallbackParams openApiParams, ArrayList<String> localPathList, int errorInfo);

    void setResultToSafeBoxActivity(Activity activity, CloudFile cloudFile);
}
