/*
 * Declares the shared entry points of the share module: share and error dialogs, view-limit
 * screens, broadcast matching, share-task tagging and several channel-specific shares. Results
 * come back through a ResultReceiver, a Handler with a request code, or a boolean. No call returns
 * a controller object.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

    void startShareErrorDialogActivity(Activity context, ArrayList<String> sourcePaths,
                                       int shareErrorCode, ResultReceiver shareErrorResultReceiver);

    /**
     * This is the first of three startShareViewLimitActivity overloads. It takes shareFrom right
     * after shareId, one at 269 takes no source int, and one at 271 takes a from int at the end.
     */
    void startShareViewLimitActivity(Activity context, long shareId, int shareFrom, ArrayList<String> sourcePaths,
                                     ArrayList<CloudFile> filesToSend);

    void startShareViewLimitActivity(Activity context, long shareId, ArrayList<String> sourcePaths, ArrayList<CloudFile> filesToSend);

    void startShareViewLimitActivity(Activity context, long shareId, ArrayList<String> sourcePaths, ArrayList<CloudFile> filesToSend, int from);

    /**
     * Returns an IntentFilter for registering a receiver. shareBroadcastSuccess is the matching
     * check, run on a received Intent with a time.
     */
    IntentFilter getShareBroadcastRegisterIntent();

    boolean shareBroadcastSuccess(Intent intent, long time);

    void setTaskType(String clearTag);

    void completeShareTask();

    void noteShare(Activity activity, String noteId, int from);

    //是否开启自动填充
    boolean isShowAutoFillPassword();

    void richMediaShare(Activity context, String title, String content, String url, String imageUrl, String shareId, String transactionId);

    boolean isC2cReleaseType(String releaseType);
    //礼品卡赠送入口
    void showSendGiftCardDialog(Activity activity, ShareOption shareOption);

    /**
     * Has the same parameter list as richMediaShare: an Activity followed by six Strings in the
     * same order.
     */
    void sinaShare(Activity context,String title,String content, String url, String imageUrl, String shareId, String transactionId);

    void showShareDialog(Activity context, ShareOption shareOption, Handler handler, int requestCode);
}
