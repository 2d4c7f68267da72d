/*
 * Forwards open-capability checks, intent building and title-bar creation to the FSOpenApiGen
 * implementation obtained from CommunicationManager, using one look-up-then-delegate step per
 * method. When the lookup yields null, the is checks answer false, the int getter returns -1,
 * object getters return null, and setResultToSafeBoxActivity does nothing. Nothing is stored
 * between calls.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

/**
 * The class holds no state, and every call repeats the proxy lookup.
 */
public final class NetdiskOpenCaller {

    /**
     * 获取开放能力模块的接口实现，可能为 null
     */
    private static FSOpenApiGen sProxy() {
        return CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
    }

    public static boolean isCategoryActivity(Activity activity) {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            // The fallback is false, so a missing module gives the same answer as an activity of
            // another kind. Callers cannot tell the two cases apart from this result.
            return proxy.isCategoryActivity(activity);
        } else {
            return false;
        }

    }

    public static Class<?> getCategoryActivity() {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getCategoryActivity();
        } else {
            return null;
        }
    }

    public static boolean isNetdiskOpenActivity(Activity activity) {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.isNetdiskOpenActivity(activity);
        } else {
            return false;
        }
    }

    public static Intent getNetdiskOpenActivityIntent(Context mContext,
                                                      ArrayList<Integer> filterArray,
                                                      String pkgName,
                                                      CallbackParams callbackParams) {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            // filterArray, pkgName and callbackParams are passed through untouched. A null Intent
            // is the only sign that the module could not build one.
            return proxy.getNetdiskOpenActivityIntent(mContext, filterArray, pkgName, callbackParams);
        } else {
            return null;
        }
    }

    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getNetdiskOpenFragment2ChooseTypeSingle();
        } else {
            // -1 is the fallback, so compare this choose type with other values only after ruling
            // out -1.
            return -1;
        }
    }

    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity mContext) {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.createNetdiskOpenTitleBar(mContext);
        } else {
            return null;
        }
    }

    /**
     * Like isCategoryActivity, the search, upload and dir checks treat an absent module as a plain
     * false.
     */
    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.isSearchOpenActivity(activity);
        } else {
            return false;
        }
    }

    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.isUploadOpenActivity(activity);
        } else {
            return false;
        }
    }

    public static Intent getUploadOpenActivityIntent(Context context,
                                                     String path,
                                                     CallbackParams callbackParams,
                                                     ArrayList<String> filePathList,
                                                     int pickType) {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            // path, callbackParams, filePathList and pickType keep this order in the forwarded
            // call. None of them is checked here.
            return proxy.getUploadOpenActivityIntent(context, path, callbackParams, filePathList, pickType);
        } else {
            return null;
        }
    }

    public static boolean isOpenDirActivity(Activity activity) {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.isOpenDirActivity(activity);
        } else {
            return false;
        }
    }

    /**
     * When the module is missing no result is set. If the activity later finishes, the caller sees
     * whatever result was set before, which is RESULT_CANCELED by default.
     */
    public static void setResultToSafeBoxActivity(Activity activity, CloudFile currentFile) {
        FSOpenApiGen proxy = sProxy();
        if (proxy != null) {
            proxy.setResultToSafeBoxActivity(activity, currentFile);
        }
    }
}
