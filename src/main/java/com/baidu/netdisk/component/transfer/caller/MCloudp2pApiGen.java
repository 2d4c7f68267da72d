/*
 * Declares message-list queries, message-type getters and screen or Intent starters for the class
 * named in @Caller. The queries report through an android.os.ResultReceiver because they return
 * void.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Caller interface for MCloudp2pApi
 */
@Caller(
    value = "com.baidu.netdisk.main.provider.MCloudp2pApi"
)
public interface MCloudp2pApiGen {

    public void handleClosePromptFunction(android.app.Activity arg);

    /**
     * getMsgTypeGroup and getMsgTypePeople both return int, so the two values share one type and
     * can be confused at call sites.
     */
    public int getMsgTypeGroup();

    public int getMsgTypePeople();

    /**
     * Takes a primitive long, which cannot be null, unlike the boxed java.lang.Long in
     * listAllMsgs.
     */
    public void listNewFollowMsg(android.content.Context arg, android.os.ResultReceiver arg2, long arg3);

    public android.content.Intent getRichMediaStartIntent(android.content.Context arg, java.lang.String arg2);

    /**
     * The final java.lang.Long is boxed, so a caller may pass null here.
     */
    public void listAllMsgs(android.content.Context arg, android.os.ResultReceiver arg2, boolean arg3, java.lang.String arg4, java.lang.Long arg5);

    public java.lang.String getMessagePullTypePush();

    public void startMboxMsgFileDetailActivityBySaveMode(android.content.Context arg, android.net.Uri arg2, java.lang.String arg3, java.lang.String arg4, int arg5, int arg6, com.baidu.netdisk.cloudfile.io.model.CloudFile arg7, com.baidu.netdisk.wpfile.model.TransferParam arg8);

    public java.lang.Class<?> getNewFollowRecommendActivityClass();

}
