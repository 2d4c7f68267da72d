/*
 * Static facade over the ShareCommonApiGen implementation supplied by CommunicationManager's
 * proxy. It covers share dialogs, share-task bookkeeping, several share variants, view-limit and
 * error screens, and share-broadcast checks. Each method resolves the implementation again with
 * getProxy().create(ShareCommonApiGen.class) and passes its arguments through unchanged. When
 * create returns null, void methods do nothing, boolean queries return false and
 * getShareBroadcastRegisterIntent returns null. This class keeps no state of its own, so any link
 * between setTaskType and completeShareTask exists only in the implementation.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

public final class ShareCaller {
    /**
     * The Handler and the int are handed over as given. With no implementation this call sends
     * nothing to the Handler, so code waiting on it needs a default path.
     */
    public static void showShareDialog(Activity activity, ShareOption shareOption, Handler handler, int i) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.showShareDialog(activity, shareOption, handler, i);
        }
    }

    /**
     * Nothing is stored here. The task type only reaches the implementation and is lost if none is
     * available at the moment of the call.
     */
    public static void setTaskType(String taskType) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.setTaskType(taskType);
        }
    }

    /**
     * The implementation is resolved separately from setTaskType, so if one call finds an
     * implementation and the other does not, the pair can end up mismatched.
     */
    public static void completeShareTask() {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.completeShareTask();
        }
    }

    public static void startShareDialog(Context context, ShareOption shareOption) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.startShareDialog(context, shareOption);
        }
    }

    public static void noteShare(Activity activity, String str, int i) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.noteShare(activity, str, i);
        }
    }

    public static void sinaShare(Activity activity, String str, String str2, String str3, String str4, String str5, String str6) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.sinaShare(activity, str, str2, str3, str4, str5, str6);
        }
    }

    /**
     * False is also the answer when no implementation exists, so a caller cannot tell "not this
     * release type" apart from "unavailable".
     */
    public static boolean isC2cReleaseType(String str) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            return shareCommonApiGen.isC2cReleaseType(str);
        }
        return false;
    }

    /**
     * The three overloads differ only by an extra int, placed after shareId or last as from. Each
     * passes its lists straight through, so the same ArrayList objects reach the implementation
     * and no copies are made here.
     */
    public static void startShareViewLimitActivity(Activity activity, long shareId, ArrayList<String> sourcePaths, ArrayList<CloudFile> filesToSend) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.startShareViewLimitActivity(activity, shareId, sourcePaths, filesToSend);
        }
    }

    public static void startShareViewLimitActivity(Activity activity, long shareId, int i, ArrayList<String> sourcePaths, ArrayList<CloudFile> filesToSend) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.startShareViewLimitActivity(activity, shareId, i, sourcePaths, filesToSend);
        }
    }

    public static void startShareViewLimitActivity(Activity activity, long shareId, ArrayList<String> sourcePaths, ArrayList<CloudFile> filesToSend, int from) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.startShareViewLimitActivity(activity, shareId, sourcePaths, filesToSend, from);
        }
    }

    public static void richMediaShare(Activity activity, String str, String str2, String str3, String str4, String str5, String str6) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.richMediaShare(activity, str, str2, str3, str4, str5, str6);
        }
    }

    /**
     * The ResultReceiver receives nothing when the implementation is missing, so a caller should
     * not wait indefinitely for it to be sent a result.
     */
    public static void startShareErrorDialogActivity(Activity activity, ArrayList<String> arrayList, int i, ResultReceiver resultReceiver) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.startShareErrorDialogActivity(activity, arrayList, i, resultReceiver);
        }
    }

    /**
     * Returns null when no implementation exists, so check the result before registering a
     * receiver with it.
     */
    public static IntentFilter getShareBroadcastRegisterIntent() {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            return shareCommonApiGen.getShareBroadcastRegisterIntent();
        }
        return null;
    }

    /**
     * Both the Intent and the long are passed on. With no implementation every broadcast is
     * reported as unsuccessful.
     */
    public static boolean shareBroadcastSuccess(Intent intent, long j) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            return shareCommonApiGen.shareBroadcastSuccess(intent, j);
        }
        return false;
    }

    public static void showSendGiftCardDialog(Activity activity, ShareOption shareOption) {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            shareCommonApiGen.showSendGiftCardDialog(activity, shareOption);
        }
    }

    /**
     * Defaults to false, so without an implementation the auto-fill password option is treated as
     * hidden.
     */
    public static boolean isShowAutoFillPassword() {
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            return shareCommonApiGen.isShowAutoFillPassword();
        }
        return false;
    }

}
