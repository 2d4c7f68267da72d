/*
 * Declares messaging calls on the main provider named in @Caller. They cover intents and activity
 * classes for rich-media and follow-recommendation screens, message-type constants, and paged
 * message listing. The listing calls return void and deliver results through the ResultReceiver
 * they are given. The save-mode detail screen receives a URI, path, directory flag, message type,
 * CloudFile and TransferParam at once.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
    Intent getRichMediaStartIntent(Context mContext, String ukStr);
    String getMessagePullTypePush();
    /**
     * offset selects the page of new-follow messages to list.
     */
    void listNewFollowMsg(Context context,ResultReceiver result,long offset);
    /**
     * Returns the Activity class itself rather than an Intent, so the caller builds the Intent.
     */
    Class<?> getNewFollowRecommendActivityClass();
    int getMsgTypeGroup();
    int getMsgTypePeople();
    /**
     * isGroup chooses group or people listing, which matches the two getMsgType getters. key is a
     * boxed Long rather than a primitive.
     */
    void listAllMsgs(Context context, ResultReceiver receiver, boolean isGroup, String uk,Long key);
    void handleClosePromptFunction(Activity mContext);

    /**
     * isDir is passed as an int rather than a boolean, and msgType is an int like the getMsgType
     * values.
     */
    void startMboxMsgFileDetailActivityBySaveMode(Context context,
                                                  Uri uri,
                                                  String title,
                                                  String detailPath,
                                                  int isDir,
                                                  int msgType,
                                                  CloudFile cloudFile,
                                                  TransferParam transferParam);

}
