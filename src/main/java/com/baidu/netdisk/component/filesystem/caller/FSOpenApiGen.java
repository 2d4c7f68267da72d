/*
 * Declares open-flow calls on the provider named in @Caller. Five boolean methods classify a given
 * Activity, two methods build Intents, and the rest return a mode int, a Class and a title-bar
 * object.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * Takes the Activity and the CloudFile to hand back; it returns void, so the caller gets no
     * result from the call.
     */
    void setResultToSafeBoxActivity(Activity activity, CloudFile cloudFile);

    boolean isUploadOpenActivity(Activity activity);

    boolean isNetdiskOpenActivity(Activity activity);

    boolean isSearchOpenActivity(Activity activity);

    boolean isCategoryActivity(Activity activity);

    boolean isOpenDirActivity(Activity activity);

    /**
     * Takes an ArrayList of Integer, while the upload variant below takes an ArrayList of String
     * plus a trailing int.
     */
    Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> list, String text, CallbackParams callbackParams);

    Intent getUploadOpenActivityIntent(Context context, String text, CallbackParams callbackParams, ArrayList<String> list, int value);

    /**
     * Returns an int for callers to compare or pass on, in place of a constant they would have to
     * import.
     */
    int getNetdiskOpenFragment2ChooseTypeSingle();

    Class<?> getCategoryActivity();

    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity);
}
