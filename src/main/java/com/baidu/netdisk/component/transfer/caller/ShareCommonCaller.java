/*
 * Forwards share requests to the ShareCommonApiGen proxy that CommunicationManager produces:
 * dialogs, activities, broadcast matching and task flags. Each static method looks that proxy up
 * again through getInstance().getProxy().create, keeps nothing between calls and passes its
 * arguments through unchanged in the same order. When create returns null, the void methods do
 * nothing. The value-returning methods fall back to false or null, so callers keep running even
 * when no implementation is reachable.
 */
package com.baidu.netdisk.component.transfer.caller;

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

/**
 * Static delegation only: there are no fields, so every method is independent and can be called in
 * any order from this class's point of view.
 */
public final class ShareCommonCaller {
    public static void showShareDialog(final Activity pActivity, final ShareOption pOption,
            final Handler pHandler, final int pCreateShareFrom) {
        // The lookup is repeated here and in every other method; nothing is cached, so each call
        // pays for its own create.
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        // With no proxy the request is dropped silently: no dialog appears and pHandler receives
        // nothing from this method.
        if (api != null) {
            api.showShareDialog(pActivity, pOption, pHandler, pCreateShareFrom);
        }
    }

    /**
     * taskType is forwarded as is, null included; without a proxy it is not kept anywhere, since
     * this class has no field to hold it.
     */
    public static void setTaskType(final String taskType) {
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

    public static void startShareDialog(final Context context, final ShareOption option) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareDialog(context, option);
        }
    }

    public static void noteShare(final Activity pActivity, final String pFrom, final int pNoteSource) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.noteShare(pActivity, pFrom, pNoteSource);
        }
    }

    public static void sinaShare(final Activity activity, final String title, final String content, final String linkUrl,
                                 final String imageUrl, final String thumbnailUrl, final String extraInfo) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.sinaShare(activity, title, content, linkUrl, imageUrl, thumbnailUrl, extraInfo);
        }
    }

    /**
     * false is returned both when the proxy rejects the release type and when no proxy exists, so
     * a false result cannot tell those two cases apart.
     */
    public static boolean isC2cReleaseType(final String pReleaseType) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            return api.isC2cReleaseType(pReleaseType);
        }

        return false;
    }

    /**
     * Three overloads: this one takes only id, paths and files. The next inserts pShareType after
     * pFileId, and the third appends pTagId at the end. Each forwards to the api overload with the
     * identical parameter order.
     */
    public static void startShareViewLimitActivity(final Activity pActivity, final long pFileId,
                                                   final ArrayList<String> pSharedPaths, final ArrayList<CloudFile> pShareFileList) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareViewLimitActivity(pActivity, pFileId, pSharedPaths, pShareFileList);
        }
    }

    public static void startShareViewLimitActivity(final Activity pActivity, final long pFileId, final int pShareType,
                                                   final ArrayList<String> pSharedPaths, final ArrayList<CloudFile> pShareFileList) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareViewLimitActivity(pActivity, pFileId, pShareType, pSharedPaths, pShareFileList);
        }
    }

    public static void startShareViewLimitActivity(final Activity pActivity, final long pFileId,
                                                   final ArrayList<String> pSharedPaths, final ArrayList<CloudFile> pShareFileList, final int pTagId) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareViewLimitActivity(pActivity, pFileId, pSharedPaths, pShareFileList, pTagId);
        }
    }

    public static void richMediaShare(final Activity activity, final String title, final String content, final String linkUrl,
                                      final String imageUrl, final String thumbnailUrl, final String extraInfo) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.richMediaShare(activity, title, content, linkUrl, imageUrl, thumbnailUrl, extraInfo);
        }
    }

    /**
     * receiver is handed over untouched; if the proxy is null it is never invoked, so a caller
     * waiting on it gets no callback at all.
     */
    public static void startShareErrorDialogActivity(final Activity activity, final ArrayList<String> items,
                                                     final int type, final ResultReceiver receiver) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.startShareErrorDialogActivity(activity, items, type, receiver);
        }
    }

    /**
     * null comes back when no proxy exists, so the result must be checked before it is used to
     * register a receiver.
     */
    public static IntentFilter getShareBroadcastRegisterIntent() {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            return api.getShareBroadcastRegisterIntent();
        }

        return null;
    }

    /**
     * With no proxy every intent counts as not successful for id, whatever the broadcast carried.
     */
    public static boolean shareBroadcastSuccess(final Intent intent, final long id) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            return api.shareBroadcastSuccess(intent, id);
        }

        return false;
    }

    public static void showSendGiftCardDialog(final Activity activity, final ShareOption option) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            api.showSendGiftCardDialog(activity, option);
        }
    }

    /**
     * false is the fallback when no proxy exists, so a caller treats that case as "do not show".
     */
    public static boolean isShowAutoFillPassword() {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) {
            return api.isShowAutoFillPassword();
        }

        return false;
    }
}
