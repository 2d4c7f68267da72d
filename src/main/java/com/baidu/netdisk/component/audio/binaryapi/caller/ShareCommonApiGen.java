/*
 * Declares share dialogs, share-to-target calls, share broadcast helpers and view-limit screens,
 * all behind a class that @Caller names as a string. Two methods deal with broadcasts:
 * getShareBroadcastRegisterIntent supplies an IntentFilter, and shareBroadcastSuccess takes a
 * received Intent with a delay in seconds and returns a boolean.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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
    void startShareDialog(Context context, ShareOption shareOption);
    void showShareDialog(Activity activity, ShareOption shareOption, Handler handler, int from);
    void startShareErrorDialogActivity(Activity activity, ArrayList<String> fileList, int fileType, ResultReceiver rsReceiver);
    /**
     * richMediaShare and sinaShare take the same seven parameters in the same order.
     */
    void richMediaShare(Activity activity, String title, String targetPhone, String remark, String filePath, String aiAppsToken, String content);
    void noteShare(Activity activity, String senderId, int noteId);
    void sinaShare(Activity activity, String title, String targetPhone, String remark, String filePath, String aiAppsToken, String content);
    IntentFilter getShareBroadcastRegisterIntent();
    boolean shareBroadcastSuccess(Intent intent, long delaySecond);
    void completeShareTask();
    void setTaskType(String taskType);
    boolean isC2cReleaseType(String presetId);
    boolean isShowAutoFillPassword();
    void showSendGiftCardDialog(Activity activity, ShareOption shareOption);
    /**
     * Three overloads: subType comes before filePaths here, is absent in the next, and comes last
     * in the third, so argument order alone selects the form.
     */
    void startShareViewLimitActivity(Activity activity, long duration, int subType, ArrayList<String> filePaths, ArrayList<CloudFile> cloudFiles);
    void startShareViewLimitActivity(Activity activity, long duration, ArrayList<String> filePaths, ArrayList<CloudFile> cloudFiles);
    void startShareViewLimitActivity(Activity activity, long duration, ArrayList<String> filePaths, ArrayList<CloudFile> cloudFiles, int subType);
}
