/*
 * Answers whether an activity is one of the open-API screens (category, open, search, upload or
 * open-dir), and builds those screens' intents and title bars. Everything goes through an
 * FSOpenApiGen implementation taken from the CommunicationManager proxy. Each method does its own
 * lookup. When none is available it returns a fixed fallback: false for the checks, null for
 * objects and intents, and -1 for the choose-type value. Nothing is cached, so each result
 * reflects whatever create() yields at call time.
 */
package com.baidu.netdisk.flutter.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

public final class OpenApiHelper {

    /**
     * The false fallback makes every activity look like a non-category screen when the lookup
     * fails. Callers that branch on this then take their negative path.
     */
    public static boolean isCategoryActivity(Activity activity) {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.isCategoryActivity(activity);
        }

        return false;
    }

    /**
     * Returns null instead of a class when no implementation is found. Check the result for null
     * before using it to build an Intent.
     */
    public static Class<?> getCategoryActivity() {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.getCategoryActivity();
        }

        return null;
    }


    public static boolean isNetdiskOpenActivity(Activity activity) {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.isNetdiskOpenActivity(activity);
        }

        return false;
    }

    /**
     * fileType, packageName and params are passed through untouched. The result is null when no
     * implementation exists, so check it before the Intent is started.
     */
    public static Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> fileType, String packageName, CallbackParams params) {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.getNetdiskOpenActivityIntent(context, fileType, packageName, params);
        }

        return null;
    }


    /**
     * -1 is the fallback when no implementation exists. A caller comparing against this value gets
     * -1 in that case, not an exception.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.getNetdiskOpenFragment2ChooseTypeSingle();
        }
        return -1;
    }

    /**
     * A null return means no title bar was created. Callers must check it before adding it to a
     * layout or calling into INetdiskOpenTitleBar.
     */
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.createNetdiskOpenTitleBar(activity);
        }
        return null;
    }


    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.isSearchOpenActivity(activity);
        }

        return false;
    }



    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.isUploadOpenActivity(activity);
        }
        return false;
    }

    /**
     * filePaths and uploadType go through unchanged and unchecked. As with the other intent
     * builder, null comes back when no implementation is available.
     */
    public static Intent getUploadOpenActivityIntent(Context context, String packageName, CallbackParams params,
                                                     ArrayList<String> filePaths, int uploadType) {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.getUploadOpenActivityIntent(context, packageName, params, filePaths, uploadType);
        }
        return null;
    }


    public static boolean isOpenDirActivity(Activity activity) {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            return apiGen.isOpenDirActivity(activity);
        }
        return false;
    }

    /**
     * Forwards the chosen CloudFile for the safe-box screen's result. With no implementation,
     * nothing is set on the activity from here.
     */
    public static void setResultToSafeBoxActivity(Activity activity, CloudFile cloudFile) {
        FSOpenApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (apiGen != null) {
            apiGen.setResultToSafeBoxActivity(activity, cloudFile);
        }
    }
}
