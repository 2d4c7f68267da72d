/*
 * Declares queries and builders for the open and upload picker screens through the provider named
 * in @Caller. The is methods test an Activity and return a boolean, and the get methods return an
 * Intent, a Class or an int. The remaining methods create a title bar or pass a CloudFile result
 * to an Activity.
 */
package com.baidu.netdisk.recent.main.caller;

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

    public boolean isOpenDirActivity(Activity activity);

    public int getNetdiskOpenFragment2ChooseTypeSingle();

    /**
     * allowTypes is a list of Integer here but a list of String in getUploadOpenActivityIntent.
     * chosenPath and CallbackParams also sit in different positions in the two builders.
     */
    public Intent getNetdiskOpenActivityIntent(Context context,  ArrayList<Integer> allowTypes,  String chosenPath,  CallbackParams paramsObject);

    public Class<?> getCategoryActivity();

    public INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity mActivity);

    public void setResultToSafeBoxActivity(Activity activity, CloudFile cloudFile);

    public boolean isNetdiskOpenActivity(Activity activity);

    public boolean isSearchOpenActivity(Activity activity);

    public Intent getUploadOpenActivityIntent(Context context, String chosenPath, CallbackParams paramsObject, ArrayList<String> allowTypes,  int maxCount);

    public boolean isCategoryActivity(Activity activity);

    public boolean isUploadOpenActivity(Activity activity);
}
