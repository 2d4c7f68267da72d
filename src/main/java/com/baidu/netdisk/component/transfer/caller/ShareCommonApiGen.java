/*
 * Declares the sharing operations other modules can call, and the @Caller value names the provider
 * class behind them. Most methods take the calling Activity or Context plus share data, such as
 * selected fsIds as strings, CloudFile lists or a ShareOption. Results come back as booleans, an
 * IntentFilter, or a ResultReceiver.
 */
package com.baidu.netdisk.component.transfer.caller;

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

@Caller(value = "com.baidu.netdisk.share.component.provider.ShareCommonApi")
public interface ShareCommonApiGen {
    /**
     * The fsId here is a long, while the launch methods below take selected fsIds as a list of
     * strings, so callers convert between the two forms.
     */
    boolean shareBroadcastSuccess(Intent intent, long fsId);

    IntentFilter getShareBroadcastRegisterIntent();

    /**
     * Returns nothing, so the ResultReceiver is the only reply channel this signature offers.
     */
    void startShareErrorDialogActivity(Activity activity, ArrayList<String> selectedFsIds, int shareErrorCode,
            ResultReceiver receiver);

    void startShareViewLimitActivity(Activity activity, long expire, ArrayList<String> selectedFsIds,
            ArrayList<CloudFile> showFilesList);

    /**
     * Same as the overload above, plus a trailing fromType int.
     */
    void startShareViewLimitActivity(Activity activity, long expire, ArrayList<String> selectedFsIds,
            ArrayList<CloudFile> showFilesList, int fromType);

    /**
     * The extra limitType int comes before the id list here, not at the end as in the fromType
     * overload, so argument positions differ between overloads.
     */
    void startShareViewLimitActivity(Activity activity, long expire,
            int limitType, ArrayList<String> selectedFsIds, ArrayList<CloudFile> showFileList);

    void completeShareTask();

    boolean isShowAutoFillPassword();

    void startShareDialog(Context context, ShareOption shareOption);

    void showShareDialog(Activity activity, ShareOption shareOption, Handler handler,
            int shareReCode);

    void noteShare(Activity activity, String fileKey, int shareType);

    boolean isC2cReleaseType(String imageType);

    /**
     * Six positional String arguments follow the Activity, so swapping two of them still compiles.
     */
    void richMediaShare(Activity activity, String url, String title, String vAudioUrl, String imageUrl, String vVideoUrl,
                        String in);

    void sinaShare(Activity activity, String content, String thumbpath, String shortUrl, String url, String in, String shareLink);

    void setTaskType(String taskType);

    void showSendGiftCardDialog(Activity activity, ShareOption shareOption);
}
