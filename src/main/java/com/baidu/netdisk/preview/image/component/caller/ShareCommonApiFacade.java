/*
 * Forwards share actions and share-state queries to a ShareCommonApiGen created through
 * CommunicationManager's proxy, with one lookup per call. Arguments, including the Handler,
 * ResultReceiver and lists, are passed along as the same objects, with no checks or copies here. A
 * missing implementation turns void calls into no-ops and makes queries return false or null. The
 * class holds no fields, so any state that links calls such as setTaskType and completeShareTask
 * lives behind the interface, not in this class.
 */
package com.baidu.netdisk.preview.image.component.caller;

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

public final class ShareCommonApiFacade {
    /**
     * The Handler is only forwarded and this method posts nothing to it, so any message it
     * receives comes from the implementation.
     */
    public static void showShareDialog(Activity activity, ShareOption option, Handler handler, int from) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.showShareDialog(activity, option, handler, from);
        }
    }

    /**
     * With no implementation the task type is simply dropped, and this class keeps no copy for a
     * later completeShareTask.
     */
    public static void setTaskType(String taskType) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.setTaskType(taskType);
        }
    }

    public static void completeShareTask() {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.completeShareTask();
        }
    }

    public static void startShareDialog(Context context, ShareOption option) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareDialog(context, option);
        }
    }

    public static void noteShare(Activity activity, String text, int from) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.noteShare(activity, text, from);
        }
    }

    /**
     * The seven parameters are passed by position and six of them are Strings, so swapping two of
     * them still compiles; keep the order aligned with the interface method.
     */
    public static void sinaShare(Activity activity, String title, String content, String link, String imageUrl, String thumbUrl, String extra) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.sinaShare(activity, title, content, link, imageUrl, thumbUrl, extra);
        }
    }

    /**
     * Returns false when no implementation exists, and callers cannot tell that apart from a false
     * answer.
     */
    public static boolean isC2cReleaseType(String type) {
        boolean result = false;
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            result = api.isC2cReleaseType(type);
        }
        return result;
    }

    /**
     * The three overloads of this name differ only in whether and where the int from appears. Each
     * calls the interface overload with the same parameter list, so from after shareId and from
     * after files reach different targets.
     */
    public static void startShareViewLimitActivity(Activity activity, long shareId, ArrayList<String> ids, ArrayList<CloudFile> files) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareViewLimitActivity(activity, shareId, ids, files);
        }
    }

    public static void startShareViewLimitActivity(Activity activity, long shareId, int from, ArrayList<String> ids, ArrayList<CloudFile> files) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareViewLimitActivity(activity, shareId, from, ids, files);
        }
    }

    /**
     * This overload has the same parameter types as the one above in a different order, and Java
     * picks between them by position, so placing from last selects this one.
     */
    public static void startShareViewLimitActivity(Activity activity, long shareId, ArrayList<String> ids, ArrayList<CloudFile> files, int from) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareViewLimitActivity(activity, shareId, ids, files, from);
        }
    }

    public static void richMediaShare(Activity activity, String title, String content, String link, String imageUrl, String thumbUrl, String extra) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.richMediaShare(activity, title, content, link, imageUrl, thumbUrl, extra);
        }
    }

    /**
     * If no implementation is found, receiver never gets a result from this path, so a caller
     * waiting on it must not rely on a reply.
     */
    public static void startShareErrorDialogActivity(Activity activity, ArrayList<String> messages, int errorCode, ResultReceiver receiver) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareErrorDialogActivity(activity, messages, errorCode, receiver);
        }
    }

    /**
     * Returns null with no implementation, so check the result before passing it to
     * registerReceiver.
     */
    public static IntentFilter getShareBroadcastRegisterIntent() {
        IntentFilter result = null;
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            result = api.getShareBroadcastRegisterIntent();
        }
        return result;
    }

    /**
     * Returns false when no implementation exists, the same value callers see as a negative answer
     * for this intent and shareId.
     */
    public static boolean shareBroadcastSuccess(Intent intent, long shareId) {
        boolean result = false;
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            result = api.shareBroadcastSuccess(intent, shareId);
        }
        return result;
    }

    public static void showSendGiftCardDialog(Activity activity, ShareOption option) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.showSendGiftCardDialog(activity, option);
        }
    }

    /**
     * Defaults to false, so callers that gate on true skip the feature when there is no
     * implementation.
     */
    public static boolean isShowAutoFillPassword() {
        boolean result = false;
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            result = api.isShowAutoFillPassword();
        }
        return result;
    }
}
