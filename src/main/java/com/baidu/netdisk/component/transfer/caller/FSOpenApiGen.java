/*
 * Declares the calls the open flow uses through the class named in the @Caller string. Two methods
 * build Intents, five is-predicates test which kind of screen an Activity is, and the rest supply
 * a title bar, a Class, a choose-type int or a result for the safe box screen.
 */
package com.baidu.netdisk.component.transfer.caller;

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
     * Returns an Intent rather than starting anything, and takes localFilePath as a list with a
     * startSceneId to go with it.
     */
    Intent getUploadOpenActivityIntent(Context context, String path,
                                       CallbackParams params, ArrayList<String> localFilePath, int startSceneId);

    /**
     * This and the other is-predicates take any Activity and answer with a boolean, so callers can
     * branch on the current screen without depending on its concrete class.
     */
    boolean isUploadOpenActivity(Activity activity);

    Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> params, String title, CallbackParams callbackParams);

    boolean isOpenDirActivity(Activity activity);

    boolean isSearchOpenActivity(Activity activity);

    boolean isCategoryActivity(Activity activity);

    boolean isNetdiskOpenActivity(Activity activity);

    int getNetdiskOpenFragment2ChooseTypeSingle();

    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity);

    Class<?> getCategoryActivity();

    void setResultToSafeBoxActivity(Activity activity, CloudFile file);
}
