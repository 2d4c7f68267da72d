/*
 * Asks the file-picking open screens for information and builds pieces for them through an
 * FSOpenApiGen implementation reached via the CommunicationManager proxy. Some methods test
 * whether a given Activity is one of those screens, others build an Intent or title bar, and one
 * passes a chosen directory back to a safe-box screen. When the proxy yields null, each method
 * falls back to a neutral value: false for the checks, null for classes, Intents and title bars,
 * -1 for the choose-type value, and no action for the void call. Callers must null-check returned
 * objects before starting or comparing them.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

public final class NetdiskOpenCaller {
    /**
     * Without the api this answers false, so a missing module makes every Activity look like a
     * non-category screen, and the same holds for the other is...Activity checks below.
     */
    public static boolean isCategoryActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isCategoryActivity(activity) : false;
    }

    /**
     * A null result means the api was unavailable; code that compares an Activity's class with it
     * or launches it must check first.
     */
    public static Class<?> getCategoryActivity() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getCategoryActivity() : null;
    }

    public static boolean isNetdiskOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isNetdiskOpenActivity(activity) : false;
    }

    public static Intent getNetdiskOpenActivityIntent(Context context,
                                                      ArrayList<Integer> mFileCategory, String mSource, CallbackParams mCallbackparams) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getNetdiskOpenActivityIntent(context, mFileCategory, mSource, mCallbackparams) : null;
    }

    /**
     * Yields -1 when the api is unavailable, otherwise the api's own value unchanged.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getNetdiskOpenFragment2ChooseTypeSingle() : -1;
    }

    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.createNetdiskOpenTitleBar(activity) : null;
    }

    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isSearchOpenActivity(activity) : false;
    }

    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isUploadOpenActivity(activity) : false;
    }

    /**
     * The single path and pathList are forwarded side by side; this class neither merges nor
     * checks them against each other.
     */
    public static Intent getUploadOpenActivityIntent(Context context, String path, CallbackParams callbackParams,
                                                     ArrayList<String> pathList, int source) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getUploadOpenActivityIntent(context, path, callbackParams, pathList, source) : null;
    }

    public static boolean isOpenDirActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isOpenDirActivity(activity) : false;
    }

    /**
     * When the api is missing, this call sets no result on the Activity, so whatever result it
     * already had stays.
     */
    public static void setResultToSafeBoxActivity(Activity activity, CloudFile dir) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            api.setResultToSafeBoxActivity(activity, dir);
        }
    }
}
