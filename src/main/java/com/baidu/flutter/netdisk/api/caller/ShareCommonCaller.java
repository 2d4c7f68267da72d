/*
 * Offers share actions and share-related queries by forwarding each call to a ShareCommonApiGen
 * proxy, which CommunicationManager is asked to create on every call; no proxy or state is kept
 * between calls. Arguments are passed through by position without checks. With no proxy, the
 * boolean queries return false, getShareBroadcastRegisterIntent returns null, and the void methods
 * do nothing, so dialogs, activities and ResultReceiver replies never appear. setTaskType and
 * completeShareTask each make their own create call.
 */
package com.baidu.flutter.netdisk.api.caller;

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

public final class ShareCommonCaller {

    /**
     * The Handler and the source int go to the implementation untouched; this class never posts to
     * the Handler itself.
     */
    public static void showShareDialog(Activity curActivity, ShareOption shareOption, Handler handler,int source) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.showShareDialog(curActivity, shareOption, handler, source);
    }


    /**
     * Any link between setTaskType and a later completeShareTask must live behind the proxy,
     * because this class stores nothing between calls.
     */
    public static void setTaskType(String taskType) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.setTaskType(taskType);
    }

    public static void completeShareTask() {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.completeShareTask();
    }


    public static void startShareDialog(Context context,ShareOption mShareOption){
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.startShareDialog(context, mShareOption);
    }

    public static void noteShare(Activity curActivity, String link, int shareType){
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.noteShare(curActivity, link,shareType);
    }

    public static void sinaShare(Activity curActivity, String fileName, String selfMsg, String desc, String url, String sinaName, String shareLink){
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.sinaShare(curActivity, fileName, selfMsg, desc,url,sinaName,shareLink);
    }

    /**
     * When the proxy is missing, isC2cReleaseType answers false for every input.
     */
    public static boolean isC2cReleaseType(String productReleaseTypeGroupIndexSale){
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) return api.isC2cReleaseType(productReleaseTypeGroupIndexSale);
        return false;
    }

    /**
     * This is the first of three overloads, and Java picks one by parameter list. This one has no
     * int; the next adds selectionMode before the lists, and the third adds shareSource after
     * them.
     */
    public static void startShareViewLimitActivity(Activity activity, long shareId, ArrayList<String> addressList,ArrayList<CloudFile> sharedPaths) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.startShareViewLimitActivity(activity,shareId, addressList,sharedPaths);
    }


    /**
     * The long here is named shareTime rather than shareId, but it still goes in the second
     * position of the forwarded call.
     */
    public static void startShareViewLimitActivity(Activity context, long shareTime, int selectionMode, ArrayList<String> addressList, ArrayList<CloudFile> sharedPaths) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.startShareViewLimitActivity(context,shareTime, selectionMode, addressList,sharedPaths);
    }

    public static void startShareViewLimitActivity(Activity context, long shareId, ArrayList<String> addressList, ArrayList<CloudFile> sharedPaths, int shareSource) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.startShareViewLimitActivity(context,shareId, addressList, sharedPaths,shareSource);
    }


    public static void richMediaShare(Activity curActivity, String fileName, String selfMsg, String desc, String url, String mSinaPersonName, String linkUrl) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.richMediaShare(curActivity, fileName,selfMsg,desc,url,mSinaPersonName,linkUrl);
    }

    /**
     * When the proxy is null the ResultReceiver is never called, so anything waiting on it is not
     * released by this path.
     */
    public static void startShareErrorDialogActivity(Activity context,ArrayList<String> errorFiles,int shareSource,ResultReceiver resultReceiver) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.startShareErrorDialogActivity(context,errorFiles, shareSource, resultReceiver);
    }

    /**
     * Returns null when no proxy exists, so a caller registering a receiver with this filter has
     * to handle that case before registering.
     */
    public static IntentFilter getShareBroadcastRegisterIntent(){
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) return api.getShareBroadcastRegisterIntent();
        return null;
    }

    /**
     * Returns false when there is no proxy, the same answer as a broadcast that does not report
     * success for shareId.
     */
    public static boolean shareBroadcastSuccess(Intent intent,long shareId){
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) return api.shareBroadcastSuccess(intent,shareId);
        return false;
    }

    public static void showSendGiftCardDialog(Activity activity, ShareOption option) {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) api.showSendGiftCardDialog(activity, option);
    }


    /**
     * Defaults to false, so with no proxy the auto-fill password option is treated as hidden.
     */
    public static boolean isShowAutoFillPassword() {
        ShareCommonApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCommonApiGen.class);
        if (api != null) return api.isShowAutoFillPassword();
        return false;
    }
}
