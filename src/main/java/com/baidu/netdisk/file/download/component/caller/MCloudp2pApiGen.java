/*
 * Declares calls on the class named in @Caller. Two of them are void and take a ResultReceiver, so
 * their results arrive through it, while the others return a String, an int, an Intent or a Class
 * directly.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.wpfile.model.TransferParam;

@Caller("com.baidu.netdisk.main.provider.MCloudp2pApi")
public interface MCloudp2pApiGen {
    void handleClosePromptFunction(Activity base);
    String getMessagePullTypePush();
    int getMsgTypePeople();
    int getMsgTypeGroup();
    /**
     * fromId is a boxed Long, so null is a legal argument here, unlike the primitive long that
     * listNewFollowMsg takes.
     */
    void listAllMsgs(Context context, ResultReceiver resultCallback, boolean taskData, String spaceId, Long fromId);
    Intent getRichMediaStartIntent(Context context, String query);
    Class<?> getNewFollowRecommendActivityClass();
    void listNewFollowMsg(Context context, ResultReceiver resultCallback, long listuk);
    void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri uriC2cImSw, String saveM, String suri, int sourceTypemp, int sourceId, CloudFile sourceCf, TransferParam itemSource);
}
