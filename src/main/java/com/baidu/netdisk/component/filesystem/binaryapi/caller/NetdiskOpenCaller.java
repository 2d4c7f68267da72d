/*
 * Forwards queries and requests for the open-file component to the FSOpenApiGen implementation
 * that CommunicationManager's proxy creates, calling create again on each call. When there is no
 * implementation, boolean checks return false, the int getter returns -1, and the Intent, Class
 * and title-bar getters return null. setResultToSafeBoxActivity does nothing in that case. The
 * class holds no state, so its methods can be called in any order.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

/**
 * netdiskopen组件接口
 */
public final class NetdiskOpenCaller {

    /**
     * activity是否是CategoryActivity
     */
    public static boolean isCategoryActivity(Activity activity) {
        // With no implementation, every is...Activity check in this class returns false. The
        // activity is then treated as outside any open screen, and no error is raised.
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isCategoryActivity(activity) : false;
    }

    /**
     * 获取CategoryActivity的Class
     */
    @Nullable
    public static Class<?> getCategoryActivity() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getCategoryActivity() : null;
    }

    /**
     * activity是否属于NetdiskOpen
     */
    public static boolean isNetdiskOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isNetdiskOpenActivity(activity) : false;
    }

    /**
     * Can return null, like the annotated getters, when no implementation exists. filterType, from
     * and params are forwarded unchanged.
     */
    public static Intent getNetdiskOpenActivityIntent(@NonNull Context packageContext,
                                                      @NonNull ArrayList<Integer> filterType,
                                                      @NonNull String from,
                                                      @NonNull CallbackParams params) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getNetdiskOpenActivityIntent(packageContext, filterType, from, params) : null;
    }

    /**
     * Shares the -1 fallback, so a caller comparing a choose type against this value must first
     * rule out -1.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getNetdiskOpenFragment2ChooseTypeSingle() : -1;
    }

    @Nullable
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(@NonNull Activity activity) {
        // The title bar is created by the implementation for the given activity; null leaves the
        // caller without a title bar object.
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.createNetdiskOpenTitleBar(activity) : null;
    }

    /**
     * activity是否属于SearchOpen
     */
    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isSearchOpenActivity(activity) : false;
    }

    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isUploadOpenActivity(activity) : false;
    }

    /**
     * None of these parameters is annotated. Nulls and the file name list are passed through
     * unchanged, and null is returned when no implementation exists.
     */
    public static Intent getUploadOpenActivityIntent(Context packageContext,
                                                     String path,
                                                     CallbackParams callbackParams,
                                                     ArrayList<String> filenameLists, int sourceFrom) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.getUploadOpenActivityIntent(packageContext, path, callbackParams, filenameLists, sourceFrom) : null;
    }

    public static boolean isOpenDirActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        return api != null ? api.isOpenDirActivity(activity) : false;
    }

    /**
     * Without an implementation, nothing is set on mContext and the call returns silently.
     */
    public static void setResultToSafeBoxActivity(@NonNull Activity mContext, @NonNull CloudFile mCurrentDir) {
        FSOpenApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (api != null) {
            api.setResultToSafeBoxActivity(mContext, mCurrentDir);
        }
    }
}
