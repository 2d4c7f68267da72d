/*
 * Static helpers answer questions about open-api screens and build intents or title bars for them,
 * delegating to an FSOpenApiGen implementation fetched from CommunicationManager's proxy on each
 * call. Unlike the void wrappers elsewhere, most methods here return a value, so each supplies a
 * fallback when no implementation is available. The fallbacks are false for the is... checks, null
 * for classes, intents and title bars, and -1 for the choose-type constant. Callers must therefore
 * check returned intents and title bars for null before using them, for example before passing an
 * intent to startActivity.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

/**
 * Forwards open-api requests to the {@link FSOpenApiGen} component; returns defaults when it is unavailable.
 */
public final class OpenApiCaller {
    public static boolean isCategoryActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        // The && short-circuits, so with a null api the interface method is never invoked and the
        // result is false. This matches the if/return form used by the other boolean methods.
        return api != null && api.isCategoryActivity(activity);
    }

    public static Class<?> getCategoryActivity() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.getCategoryActivity();
        }
        // Null means no class is known; a caller that builds an Intent from it must check first.
        return null;
    }

    public static boolean isNetdiskOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.isNetdiskOpenActivity(activity);
        }
        return false;
    }

    public static Intent getNetdiskOpenActivityIntent(Context owner, ArrayList<Integer> categories, String filter,
            CallbackParams callbackParams) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            // categories, filter and callbackParams pass through untouched; an empty or null
            // categories list is not rejected here.
            return api.getNetdiskOpenActivityIntent(owner, categories, filter, callbackParams);
        }
        return null;
    }

    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.getNetdiskOpenFragment2ChooseTypeSingle();
        }
        // Without an implementation the caller gets -1 rather than an exception, so the result
        // must be checked before it is treated as a valid choose type.
        return -1;
    }

    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            // When no implementation exists this method returns null, so callers must check before
            // calling methods on the title bar.
            return api.createNetdiskOpenTitleBar(activity);
        }
        return null;
    }

    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.isSearchOpenActivity(activity);
        }
        return false;
    }

    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.isUploadOpenActivity(activity);
        }
        return false;
    }

    public static Intent getUploadOpenActivityIntent(Context context, String localPath, CallbackParams callbackParams,
            ArrayList<String> mimeTypes, int loginRequestCode) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            // mimeTypes may be null or empty and loginRequestCode is any int as far as this method
            // is concerned; both are forwarded unchanged.
            return api.getUploadOpenActivityIntent(context, localPath, callbackParams, mimeTypes, loginRequestCode);
        }
        return null;
    }

    public static boolean isOpenDirActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.isOpenDirActivity(activity);
        }
        return false;
    }

    /**
     * This method returns void, so no fallback value is needed; with no implementation nothing is
     * passed back to the activity from here.
     */
    public static void setResultToSafeBoxActivity(Activity activity,
            CloudFile cloudFile) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            api.setResultToSafeBoxActivity(activity, cloudFile);
        }
    }
}
