/*
 * Declares message-related calls on the provider named in the annotation string, plus getters that
 * return a Class, int message types and a String.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MCloudp2pApi")
public interface MCloudp2pApiGen {
    java.lang.Class<?> getNewFollowRecommendActivityClass();
    void startMboxMsgFileDetailActivityBySaveMode(android.content.Context context, android.net.Uri uri, java.lang.String fileUrl, java.lang.String fileNname, int msgType, int msgCategory, com.baidu.netdisk.cloudfile.io.model.CloudFile model, com.baidu.netdisk.wpfile.model.TransferParam transferParam);
    /**
     * value is a boxed Long, so null can be passed, whereas listNewFollowMsg takes a primitive
     * long beginTime.
     */
    void listAllMsgs(android.content.Context context, android.os.ResultReceiver resultReceiver, boolean isFirstPage, java.lang.String mode, java.lang.Long value);
    void listNewFollowMsg(android.content.Context context, android.os.ResultReceiver resultReceiver, long beginTime);
    void handleClosePromptFunction(android.app.Activity activity);
    int getMsgTypeGroup();
    int getMsgTypePeople();
    /**
     * Returns an Intent instead of starting anything, leaving the caller to launch it.
     */
    android.content.Intent getRichMediaStartIntent(android.content.Context context, java.lang.String fileCategory);
    java.lang.String getMessagePullTypePush();
}
