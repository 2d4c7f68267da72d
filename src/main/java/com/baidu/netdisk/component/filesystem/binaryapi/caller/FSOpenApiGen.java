/*
 * Gives callers Intents for two open screens, an Activity class, a title-bar factory and several
 * boolean checks. Each check takes an Activity and tells whether it is a particular screen, so
 * outside code can branch on the current screen without knowing its class.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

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
    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity);

    /**
     * chooseType is a list of Integer, while the upload Intent below takes its choose types as a
     * list of String.
     */
    Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> chooseType, String token, CallbackParams callbackParams);

    int getNetdiskOpenFragment2ChooseTypeSingle();

    boolean isSearchOpenActivity(Activity activity);

    /**
     * Passes a CloudFile, here named defaultPath, back to the given Activity.
     */
    void setResultToSafeBoxActivity(Activity activity, CloudFile defaultPath);

    boolean isOpenDirActivity(Activity activity);

    boolean isUploadOpenActivity(Activity activity);

    /**
     * networkSelection is a plain int, and callbackParams is shared in type with
     * getNetdiskOpenActivityIntent.
     */
    Intent getUploadOpenActivityIntent(Context context, String token, CallbackParams callbackParams, ArrayList<String> uploadChooseType, int networkSelection);

    boolean isNetdiskOpenActivity(Activity activity);

    Class<?> getCategoryActivity();

    boolean isCategoryActivity(Activity activity);
}
