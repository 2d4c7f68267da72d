/*
 * Declares, under a @Caller string naming a provider, boolean checks on an Activity, a title-bar
 * factory, a Class getter and an int constant. It also declares two methods that build launch
 * Intents from a Context and a CallbackParams.
 */
package com.baidu.flutter.netdisk.api.caller;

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
    boolean isSearchOpenActivity(Activity activity);

    boolean isOpenDirActivity(Activity activity);

    /**
     * A final modifier on an interface method parameter does not bind implementations, which may
     * declare that parameter without it.
     */
    INetdiskOpenTitleBar createNetdiskOpenTitleBar(final Activity activity);

    void setResultToSafeBoxActivity(Activity activity, CloudFile item);

    int getNetdiskOpenFragment2ChooseTypeSingle();

    boolean isCategoryActivity(Activity activity);

    Class<?> getCategoryActivity();

    boolean isNetdiskOpenActivity(Activity activity);

    boolean isUploadOpenActivity(Activity activity);

    Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> chooseType, String openFrom, CallbackParams callbackParams);

    /**
     * selectedFilePaths and maxSelect are separate arguments, and the signature does not tie the
     * list's size to maxSelect.
     */
    Intent getUploadOpenActivityIntent(Context context, String sign, CallbackParams callbackParams, ArrayList<String> selectedFilePaths, int maxSelect);
}
