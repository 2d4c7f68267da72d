/*
 * Forwards requests to open file-browsing, file-picking, search and share screens to an
 * FSUIRouterApiGen implementation obtained from the CommunicationManager proxy. Callers in this
 * package use static methods and never hold that interface themselves. Every method looks the
 * implementation up anew on each call, keeps no state, and passes its arguments through unchanged
 * and in the same order. When create returns null, the request is dropped without error or return
 * value, so a caller cannot tell whether a screen was opened.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

public final class FileUiRouterCaller {

    /**
     * This is the widest of four overloads with this name. Each overload maps to the interface
     * overload with the same parameter list, so the meaning of the flags, and of any flags left
     * out, is decided by the implementation and not here.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean flag, boolean secondFlag, boolean thirdFlag) {
        // The proxy is resolved inside the method rather than kept in a static field, so no
        // instance is held between calls.
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        // A null result means no implementation was returned, and the request is then skipped
        // silently with no exception.
        if (mainAPI != null) {
            mainAPI.startDirectorInfoActivityForResult(activity, file, flag, secondFlag, thirdFlag);
        }
    }

    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean flag, boolean secondFlag) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startDirectorInfoActivityForResult(activity, file, flag, secondFlag);
        }
    }

    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean flag) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startDirectorInfoActivityForResult(activity, file, flag);
        }
    }

    /**
     * Takes a list of strings in place of the second and third flags. The list reference is passed
     * on as is, not copied.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean flag, ArrayList<String> list) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startDirectorInfoActivityForResult(activity, file, flag, list);
        }
    }

    /**
     * Its parameter types match the three-argument overload, so it needs its own name, and the two
     * reach different interface methods.
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile file, boolean flag) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startDirectorInfoActivityRequestParamForResult(activity, file, flag);
        }
    }

    /**
     * Needs only a Context, not an Activity. The plugin id and callback info are handed to the
     * implementation untouched.
     */
    public static void startPickCloudDirActivityFromPlugin(Context context, String pluginId, PluginCallbackInfo callbackInfo) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startPickCloudDirActivityFromPlugin(context, pluginId, callbackInfo);
        }
    }

    public static void pickPickNetdiskActivityToPush(Context context, String target, int type) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.pickPickNetdiskActivityToPush(context, target, type);
        }
    }

    public static void startSearchActivity(Activity activity) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startSearchActivity(activity);
        }
    }

    /**
     * The ResultReceiver is passed through, so whatever it receives comes from the implementation,
     * not from this class.
     */
    public static void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile file, ResultReceiver receiver) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startSubShareDirectorOrFileInfoActivity(activity, file, receiver);
        }
    }

    /**
     * Takes the same arguments as the method above and differs only in which interface method
     * receives them.
     */
    public static void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile file, ResultReceiver receiver) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startSubShareDirectorOrFileInfoActivityWithDim(activity, file, receiver);
        }
    }

    public static void startShareFileGuideActivity(Activity activity, Bundle extras) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startShareFileGuideActivity(activity, extras);
        }
    }

    /**
     * Unlike most methods here, this one requires a FragmentActivity. The requestCode is forwarded
     * unchanged.
     */
    public static void startFileCategoryActivityForResult(FragmentActivity fragmentActivity, Bundle extras, int requestCode) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startFileCategoryActivityForResult(fragmentActivity, extras, requestCode);
        }
    }

    public static void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle extras, int requestCode) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startSelectNetdiskFileActivityForResult(activity, extras, requestCode);
        }
    }

    public static void startPanlinkSelectFileActivity(Context context, String link) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.startPanlinkSelectFileActivity(context, link);
        }
    }

    /**
     * The order is requestCode, then mode, then flag. Swapping the two ints would still compile
     * but would pass mode as the request code.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int mode, boolean flag) {
        FSUIRouterApiGen mainAPI = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (mainAPI != null) {
            mainAPI.pickNetDiskFileForResult(activity, requestCode, mode, flag);
        }
    }
}
