/*
 * Answers which open-module page an activity is and builds that module's intents, title bar and
 * classes. Each method asks CommunicationManager's proxy to create an FSOpenApiGen and forwards to
 * it when it is not null. The is...Activity checks return false when no implementation is created,
 * so every activity then counts as not being of that kind. Intent and class getters return null,
 * getNetdiskOpenFragment2ChooseTypeSingle returns -1, and setResultToSafeBoxActivity does nothing.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

/**
 * 第三方API
 * @file OpenApiCaller
 **/
public final class OpenApiCaller  {

    /**
     * False comes back both when the activity is not a category activity and when no
     * implementation exists; the two cases cannot be told apart here.
     */
    public static boolean isCategoryActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.isCategoryActivity(activity);
        } else {
            return false;
        }
    }
    
    public static Class<?> getCategoryActivity() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.getCategoryActivity();
        } else {
            return null;
        }
    }
    
    public static boolean isNetdiskOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.isNetdiskOpenActivity(activity);
        } else {
            return false;
        }
    }
    
    /**
     * types, path and outerAppCalleeInfo are handed over unchanged. Null is returned when no
     * implementation exists, so the Intent must be checked before it is started.
     */
    public static Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> types, String path, CallbackParams outerAppCalleeInfo) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.getNetdiskOpenActivityIntent(context, types, path, outerAppCalleeInfo);
        } else {
            return null;
        }
    }
    
    /**
     * Returns -1 instead of a choose-type value when no implementation is created.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.getNetdiskOpenFragment2ChooseTypeSingle();
        } else {
            return -1;
        }
    }
    
    /**
     * The title bar is built by the implementation for this activity; null is returned without
     * one.
     */
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.createNetdiskOpenTitleBar(activity);
        } else {
            return null;
        }
    }
    
    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.isSearchOpenActivity(activity);
        } else {
            return false;
        }
    }
    
    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.isUploadOpenActivity(activity);
        } else {
            return false;
        }
    }

    /**
     * uploadPath, moveFilePathList and resultCode are forwarded as given. A null Intent signals
     * that no implementation was found.
     */
    public static Intent getUploadOpenActivityIntent(Context context, String uploadPath, CallbackParams outerAppCalleeInfo, ArrayList<String> moveFilePathList, int resultCode) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.getUploadOpenActivityIntent(context, uploadPath, outerAppCalleeInfo, moveFilePathList, resultCode);
        } else {
            return null;
        }
    }
    
    public static boolean isOpenDirActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            return api.isOpenDirActivity(activity);
        } else {
            return false;
        }
    }
    
    /**
     * No-op without an implementation, so the activity's result is left as it was before the call.
     */
    public static void setResultToSafeBoxActivity(Activity activity, CloudFile safeboxFile) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            api.setResultToSafeBoxActivity(activity, safeboxFile);
        }
    }
}
