/*
 * Declares sharing operations behind the provider named in the @Caller string. Most return void
 * and take an Activity plus a ShareOption or lists of paths and CloudFile. The callback channels
 * in the signatures are a Handler, a ResultReceiver and an IntentFilter that the caller registers
 * for broadcasts. shareBroadcastSuccess takes the caller's last broadcast time as an argument, so
 * that timestamp lives with the caller.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.share.component.provider.ShareCommonApi")
public interface ShareCommonApiGen {

    public abstract void setTaskType(String apiName);


    public abstract void showShareDialog(Activity activity, ShareOption shareOption, Handler handler, int shareOpenType);


    public abstract void showSendGiftCardDialog(Activity homeActivity, ShareOption option);


    /**
     * This five-argument overload takes an int type second, after the long shareid.
     */
    public abstract void startShareViewLimitActivity(Activity activity, long shareid, int type, ArrayList<String> filePathArray, ArrayList<CloudFile> shareFiles);


    /**
     * This four-argument overload takes a long beginTime and no int.
     */
    public abstract void startShareViewLimitActivity(Activity activity, long beginTime, ArrayList<String> shareFiles, ArrayList<CloudFile> list);


    /**
     * Returns an IntentFilter that the caller can pass to registerReceiver.
     */
    public abstract IntentFilter getShareBroadcastRegisterIntent();


    public abstract void startShareDialog(Context context, ShareOption shareOption);


    /**
     * Puts the int last, after both lists, which keeps it apart from the overload that takes the
     * int second.
     */
    public abstract void startShareViewLimitActivity(Activity activity, long shareid, ArrayList<String> shareFiles, ArrayList<CloudFile> list, int shareoption);


    public abstract boolean isShowAutoFillPassword();


    public abstract void startShareErrorDialogActivity(Activity activity, ArrayList<String> shareErrorFileList, int transType, ResultReceiver receiver);


    /**
     * richMediaShare and sinaShare both take Strings but in a different order. This one has
     * invokeFilePath fifth and invokeImageUrl sixth, while sinaShare has invokeImageUrl fifth and
     * invokeUrl sixth, so a swapped argument compiles silently.
     */
    public abstract void richMediaShare(Activity activity, String shareindex, String invokeFilename, String invokeContent, String invokeFilePath, String invokeImageUrl, String from);


    public abstract void noteShare(Activity activity, String filePath, int sendType);


    public abstract void sinaShare(Activity activity, String shareindex, String invokeFilename, String invokeContent, String invokeImageUrl, String invokeUrl, String from);


    public abstract void completeShareTask();


    public abstract boolean isC2cReleaseType(String type);


    /**
     * The last broadcast time is an argument, so the caller must keep that value and pass it on
     * each call.
     */
    public abstract boolean shareBroadcastSuccess(Intent broadcastIntent, long mLastShareBroadcastTime);


}
