/*
 * Declares message-related calls to the provider named in @Caller. These are int message type
 * values, a start Intent and an activity class, and opening a message file detail screen. They
 * also include listing messages with replies through a ResultReceiver, and a prompt close call.
 */
package com.baidu.netdisk.preview.image.component.caller;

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

    int getMsgTypeGroup();

    int getMsgTypePeople();

    Intent getRichMediaStartIntent(Context context, String filePath);

    Class<?> getNewFollowRecommendActivityClass();

    void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri sourceform, String mediaPagePath,
                                                  String mediaId, int limitCountValue, int saveType,
                                                  CloudFile cloudFile, TransferParam privilege);

    /**
     * lastTime is a boxed Long, so a null reference can be passed, while listNewFollowMsg below
     * takes a primitive long nsId.
     */
    void listAllMsgs(Context context, ResultReceiver replyReceiver, boolean isRefresh, String pullType, Long lastTime);
    void listNewFollowMsg(Context context, ResultReceiver replyReceiver, long nsId);
    void handleClosePromptFunction(Activity activity);
    String getMessagePullTypePush();
}
