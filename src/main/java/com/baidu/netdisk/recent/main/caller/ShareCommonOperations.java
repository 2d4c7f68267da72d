/*
 * Routes sharing actions (share dialogs, third-party and rich-media shares, view-limit and error
 * screens, share broadcasts, task bookkeeping) to a ShareCommonApiGen implementation obtained from
 * the CommunicationManager proxy. Each method does its own lookup, forwards every argument in
 * order and keeps no state. A null lookup turns void methods into no-ops and makes queries return
 * false or null.
 */
package com.baidu.netdisk.recent.main.caller;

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

public final class ShareCommonOperations {
    /**
     * Returns nothing itself; any outcome depends on what the implementation does with fileHandler
     * and reqCode, and with no implementation neither is used.
     */
    public static void showShareDialog(Activity activity, ShareOption option, Handler fileHandler, int reqCode) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.showShareDialog(activity,option,fileHandler,reqCode);
        }
    }

    /**
     * setTaskType and completeShareTask do separate lookups and share no state here, so a module
     * set by the first is remembered only if the implementation keeps it.
     */
    public static void setTaskType(String module) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.setTaskType(module);
        }
    }

    public static void completeShareTask() {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.completeShareTask();
        }
    }

    /**
     * Takes a plain Context rather than an Activity, unlike showShareDialog, and passes only the
     * option along.
     */
    public static void startShareDialog(Context activity, ShareOption option) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.startShareDialog(activity,option);
        }
    }

    public static void noteShare(Activity activity, String module, int reqCode) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.noteShare(activity,module,reqCode);
        }
    }

    /**
     * The seven strings are forwarded in the same order without parsing, so jsonList and
     * bundleDirFlagList reach the implementation exactly as given, null included.
     */
    public static void sinaShare(Activity activity, String bundleName, String bundleComment,
                                 String bundlePath, String jsonList, String bundleDirFlagList,
                                 String shareSource) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.sinaShare(activity,bundleName,bundleComment,bundlePath,jsonList,bundleDirFlagList,shareSource);
        }
    }

    /**
     * False is also the answer when no implementation exists, so it does not by itself prove the
     * type is something else.
     */
    public static boolean isC2cReleaseType(String releseType) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            return resultInst.isC2cReleaseType(releseType);
        }
        return false;
    }

    /**
     * First of three overloads: (activity, uk, friends, files). Java picks by parameter types, so
     * a call with a long followed by two lists lands here.
     */
    public static void startShareViewLimitActivity(Activity activity, long uk, ArrayList<String> addFriendsList, ArrayList<CloudFile> fileInfos) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.startShareViewLimitActivity(activity,uk,addFriendsList,fileInfos);
        }
    }

    /**
     * Middle overload takes preId and an int shareId before the lists, in place of uk.
     */
    public static void startShareViewLimitActivity(Activity activity, long preId, int shareId, ArrayList<String> addFriendsList, ArrayList<CloudFile> fileInfos) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.startShareViewLimitActivity(activity,preId,shareId,addFriendsList,fileInfos);
        }
    }

    /**
     * Same as the first overload with shareId appended last; its int position after the lists
     * keeps it distinct from the preId form.
     */
    public static void startShareViewLimitActivity(Activity activity, long uk, ArrayList<String> addFriendsList, ArrayList<CloudFile> fileInfos, int shareId) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.startShareViewLimitActivity(activity,uk,addFriendsList,fileInfos,shareId);
        }
    }

    public static void richMediaShare(Activity activity, String module, String fromModule, String jsonData, String shareSource, String fileListTrim,
                                      String extraInfo) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.richMediaShare(activity,module,fromModule,jsonData,shareSource,fileListTrim,extraInfo);
        }
    }

    /**
     * With no implementation the receiver is never called, so a caller waiting on it for a result
     * gets nothing.
     */
    public static void startShareErrorDialogActivity(Activity activity, ArrayList<String> errorList,int type, ResultReceiver receiver) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.startShareErrorDialogActivity(activity,errorList,type,receiver);
        }
    }

    /**
     * Null means no implementation; callers must check it before registering a receiver with this
     * filter.
     */
    public static IntentFilter getShareBroadcastRegisterIntent() {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareBroadcastRegisterIntent();
        }
        return null;
    }

    /**
     * A false result may just mean the lookup failed, not that the broadcast reports a failed
     * share for shareId.
     */
    public static boolean shareBroadcastSuccess(Intent intent, long shareId) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            return resultInst.shareBroadcastSuccess(intent,shareId);
        }
        return false;
    }

    /**
     * The ShareOption is forwarded as the same object; nothing here checks it.
     */
    public static void showSendGiftCardDialog(Activity userInfoActivity, ShareOption bundle) {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            resultInst.showSendGiftCardDialog(userInfoActivity,bundle);
        }
    }

    /**
     * Defaults to false when no implementation exists.
     */
    public static boolean isShowAutoFillPassword() {
        ShareCommonApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (resultInst != null) {
            return resultInst.isShowAutoFillPassword();
        }
        return false;
    }

}
