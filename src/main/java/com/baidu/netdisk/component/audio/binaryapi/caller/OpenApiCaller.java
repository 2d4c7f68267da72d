/*
 * Delegates Activity checks, Intent builders and a title bar factory to an FSOpenApiGen
 * implementation that CommunicationManager's proxy creates on each call. When create returns null,
 * the boolean checks answer false, the Class, Intent and title bar methods answer null, the single
 * int getter answers -1, and setResultToSafeBoxActivity does nothing. No field is kept between
 * calls, so the methods can be called in any order.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

public final class OpenApiCaller {

    /**
     * A false result has two causes: the implementation answered false, or no implementation was
     * found; the other boolean checks below behave the same.
     */
    public static boolean isCategoryActivity(Activity activity) {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.isCategoryActivity(activity) : false;

    }

    public static Class<?> getCategoryActivity() {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.getCategoryActivity() : null;

    }

    public static boolean isNetdiskOpenActivity(Activity activity) {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.isNetdiskOpenActivity(activity) : false;

    }

    /**
     * The same ArrayList reference is passed on, not a copy, together with the text and
     * CallbackParams; the result is null without an implementation.
     */
    public static Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> types, String text, CallbackParams params) {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.getNetdiskOpenActivityIntent(context, types, text, params) : null;

    }

    /**
     * Returns -1 when there is no implementation.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.getNetdiskOpenFragment2ChooseTypeSingle() : -1;

    }

    /**
     * The activity is passed through, and a null title bar comes back when create returns null.
     */
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.createNetdiskOpenTitleBar(activity) : null;

    }

    public static boolean isSearchOpenActivity(Activity activity) {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.isSearchOpenActivity(activity) : false;

    }

    public static boolean isUploadOpenActivity(Activity activity) {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.isUploadOpenActivity(activity) : false;

    }

    /**
     * paths and value follow text and params and go to the implementation unchanged.
     */
    public static Intent getUploadOpenActivityIntent(Context context, String text, CallbackParams params, ArrayList<String> paths, int value) {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.getUploadOpenActivityIntent(context, text, params, paths, value) : null;

    }

    public static boolean isOpenDirActivity(Activity activity) {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        return fsopenapigen != null ? fsopenapigen.isOpenDirActivity(activity) : false;

    }

    /**
     * When create returns null, no result is set on the activity by this call.
     */
    public static void setResultToSafeBoxActivity(Activity activity, CloudFile file) {

        FSOpenApiGen fsopenapigen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);

        if (fsopenapigen != null) {

            fsopenapigen.setResultToSafeBoxActivity(activity, file);

        }

    }

}
