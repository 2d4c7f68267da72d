/*
 * Answers questions about open-API screens and builds their Intents by delegating to an
 * FSOpenApiGen implementation, looked up through CommunicationManager's proxy on each call. Checks
 * return booleans, builders return Intents, and one method returns a result to a safe-box
 * activity. Nothing is stored between calls.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

/**
 * Static entry points to {@link FSOpenApiGen}. Each call returns false, -1 or null
 * (or does nothing) when the API is not available.
 */
public final class OpenApiBridge {

    /**
     * The && short-circuits, so the API method is not called when the lookup is null. False
     * therefore means either that the API is missing or that the activity is not of that kind.
     */
    public static boolean isCategoryActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null && api.isCategoryActivity(activity);
    }

    /**
     * Returns the activity Class from the API, or null when it is missing.
     */
    public static Class<?> getCategoryActivity() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getCategoryActivity() : null;
    }

    public static boolean isNetdiskOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null && api.isNetdiskOpenActivity(activity);
    }

    /**
     * Only builds an Intent; the caller starts it. The list and params are forwarded without
     * copying or null checks here.
     */
    public static Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> typeList, String action, CallbackParams callbackKeys) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getNetdiskOpenActivityIntent(context, typeList, action, callbackKeys) : null;
    }

    /**
     * Returns an int from the API, or -1 when unavailable.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getNetdiskOpenFragment2ChooseTypeSingle() : -1;
    }

    /**
     * A null result means there is no title bar to attach, so callers must check for null.
     */
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.createNetdiskOpenTitleBar(activity) : null;
    }

    /**
     * This is the same short-circuit check as above; false when the API is missing.
     */
    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null && api.isSearchOpenActivity(activity);
    }

    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null && api.isUploadOpenActivity(activity);
    }

    /**
     * Five arguments go to the API in the order given; the result is an Intent or null.
     */
    public static Intent getUploadOpenActivityIntent(Context context, String action, CallbackParams callbackKeys, ArrayList<String> privateKeys, int category) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getUploadOpenActivityIntent(context, action, callbackKeys, privateKeys, category) : null;
    }

    public static boolean isOpenDirActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null && api.isOpenDirActivity(activity);
    }

    /**
     * When the API is missing the activity receives nothing from this call.
     */
    public static void setResultToSafeBoxActivity(Activity activity, CloudFile result) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            api.setResultToSafeBoxActivity(activity, result);
        }
    }
}
