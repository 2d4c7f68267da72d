/*
 * Routes share actions from this component to whatever ShareCommonApiGen implementation the
 * CommunicationManager proxy supplies, so callers never reference that implementation directly.
 * Every method follows the same steps: get the manager singleton, ask its proxy to create the
 * interface, and pass the arguments on unchanged only when the result is non-null. No field holds
 * the interface, so each call looks it up again. When no implementation is available, void methods
 * do nothing and value methods return false or null, without throwing or logging.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * Caller class of ShareCommon group api
 */
public final class ShareCommonCaller {

    /**
     * shareTo and the Handler reach the implementation unmodified. Without an implementation, no
     * dialog appears and nothing tells the caller that the call was skipped.
     */
    public static void showShareDialog(final Activity activity, final ShareOption shareOption, final Handler handler, final int shareTo) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.showShareDialog(activity, shareOption, handler, shareTo);
        }
    }

    /**
     * Nothing is stored here. Any task type kept between this call and completeShareTask lives in
     * the implementation, which each method reaches through its own proxy lookup.
     */
    public static void setTaskType(final String taskType) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.setTaskType(taskType);
        }
    }

    public static void completeShareTask() 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.completeShareTask();
        }
    }

    public static void startShareDialog(final Context context, final ShareOption shareOption) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.startShareDialog(context, shareOption);
        }
    }

    /**
     * s and n are forwarded as they stand. This method does not check or convert them, so any
     * checking is left to the implementation.
     */
    public static void noteShare(final Activity activity, final String s, final int n) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.noteShare(activity, s, n);
        }
    }

    public static void sinaShare(final Activity activity, final String s, final String s2, final String s3, final String s4, final String s5, final String s6) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.sinaShare(activity, s, s2, s3, s4, s5, s6);
        }
    }

    /**
     * Returns false in two cases: when the implementation answers false, and when there is no
     * implementation. A false result therefore does not prove that s was examined.
     */
    public static boolean isC2cReleaseType(final String s) 
    {
        boolean ret = false;
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            ret = api.isC2cReleaseType(s);
        }
        return ret;
    }

    /**
     * This is one of three overloads. This one carries no int. The next adds n2 before the lists,
     * and the third adds from after them. Each forwards to the interface overload with the same
     * parameter order, so swapping them changes which implementation method runs.
     */
    public static void startShareViewLimitActivity(final Activity activity, final long shareId, final ArrayList<String> sourcePaths, final ArrayList<CloudFile> filesToSend) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.startShareViewLimitActivity(activity, shareId, sourcePaths, filesToSend);
        }
    }

    public static void startShareViewLimitActivity(final Activity activity, final long shareId, final int n2, final ArrayList<String> sourcePaths, final ArrayList<CloudFile> filesToSend) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.startShareViewLimitActivity(activity, shareId, n2, sourcePaths, filesToSend);
        }
    }

    public static void startShareViewLimitActivity(final Activity activity, final long shareId, final ArrayList<String> sourcePaths, final ArrayList<CloudFile> filesToSend, final int from) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.startShareViewLimitActivity(activity, shareId, sourcePaths, filesToSend, from);
        }
    }

    public static void richMediaShare(final Activity activity, final String s, final String s2, final String s3, final String s4, final String s5, final String s6) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.richMediaShare(activity, s, s2, s3, s4, s5, s6);
        }
    }

    /**
     * The ResultReceiver is handed over as is. If the proxy yields no implementation, the receiver
     * is never called, so code waiting on its result gets no callback.
     */
    public static void startShareErrorDialogActivity(final Activity activity, final ArrayList<String> list, final int n, final ResultReceiver resultReceiver) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.startShareErrorDialogActivity(activity, list, n, resultReceiver);
        }
    }

    /**
     * Can return null when no implementation exists. Callers need a null check before registering
     * a receiver with the returned filter.
     */
    public static IntentFilter getShareBroadcastRegisterIntent() 
    {
        IntentFilter ret = null;
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            ret = api.getShareBroadcastRegisterIntent();
        }
        return ret;
    }

    /**
     * Returns false both for an unsuccessful check and for a missing implementation, so the caller
     * cannot tell these cases apart.
     */
    public static boolean shareBroadcastSuccess(final Intent intent, final long n) 
    {
        boolean ret = false;
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            ret = api.shareBroadcastSuccess(intent, n);
        }
        return ret;
    }

    public static void showSendGiftCardDialog(final Activity activity, final ShareOption shareOption) 
    {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            api.showSendGiftCardDialog(activity, shareOption);
        }
    }


	/**
	 * Returns the same false fallback as the other boolean methods whenever the proxy yields no
	 * ShareCommonApiGen.
	 */
	public static boolean isShowAutoFillPassword()
	{
		boolean ret = false;
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if(api != null) {
            ret = api.isShowAutoFillPassword();
        }
        return ret;
	}
}
