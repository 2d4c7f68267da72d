/*
 * Answers questions about the open-API screens and builds their entry points. It checks whether a
 * given activity is one of those screens, supplies the category activity class, launch intents and
 * a title bar, reads a choose-type constant and passes a CloudFile back to a safe-box activity.
 * Each method creates an FSOpenApiGen through CommunicationManager's proxy on that call and
 * forwards its arguments unchanged. With no implementation, is-checks return false, object getters
 * return null, the int getter returns -1 and the void method does nothing.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

/**
 * No fields; nothing carries over between calls.
 */
public final class OpenApiCaller {

    /**
     * With no implementation every is-check in this class answers false, so code branching on
     * these checks takes the not-this-screen path for any activity.
     */
    public static boolean isCategoryActivity(Activity activity) {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.isCategoryActivity(activity);
        }
        return false;
    }

    /**
     * Returns the class for the caller to build its own Intent; null must be checked first.
     */
    public static Class<?> getCategoryActivity() {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.getCategoryActivity();
        }
        return null;
    }

    public static boolean isNetdiskOpenActivity(Activity activity) {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.isNetdiskOpenActivity(activity);
        }
        return false;
    }

    /**
     * categories, sessionId and callbackParams reach the implementation unchanged. A null Intent
     * means there is nothing to start, so startActivity must not be called with it.
     */
    public static Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> categories, String sessionId, CallbackParams callbackParams) {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.getNetdiskOpenActivityIntent(context, categories, sessionId, callbackParams);
        }
        return null;
    }

    /**
     * The -1 fallback can't be distinguished from a real -1 returned by the implementation.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.getNetdiskOpenFragment2ChooseTypeSingle();
        }
        return -1;
    }

    /**
     * The activity is handed to the implementation to build the title bar; null leaves the caller
     * without one.
     */
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.createNetdiskOpenTitleBar(activity);
        }
        return null;
    }

    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.isSearchOpenActivity(activity);
        }
        return false;
    }

    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.isUploadOpenActivity(activity);
        }
        return false;
    }

    /**
     * localPathList is passed by reference, not copied here, and conflictStrategy is forwarded as
     * given; null comes back when no implementation is found.
     */
    public static Intent getUploadOpenActivityIntent(Context context, String sessionId, CallbackParams callbackParams, ArrayList<String> localPathList, int conflictStrategy) {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.getUploadOpenActivityIntent(context, sessionId, callbackParams, localPathList, conflictStrategy);
        }
        return null;
    }

    public static boolean isOpenDirActivity(Activity activity) {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            return fsOpenApiGen.isOpenDirActivity(activity);
        }
        return false;
    }

    /**
     * Void: on fallback the CloudFile is not delivered anywhere and the activity's result stays as
     * it was.
     */
    public static void setResultToSafeBoxActivity(Activity activity, CloudFile cloudFile) {
        FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (fsOpenApiGen != null) {
            fsOpenApiGen.setResultToSafeBoxActivity(activity, cloudFile);
        }
    }

}
