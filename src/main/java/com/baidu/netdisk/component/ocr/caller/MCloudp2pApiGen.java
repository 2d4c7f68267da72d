/*
 * Declares message-center calls for the provider named in the @Caller value. These cover pulling
 * follow and message lists into a ResultReceiver, opening message files and rich media, and
 * reading message-type values.
 */
package com.baidu.netdisk.component.ocr.caller;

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

    /**
     * 拉取新关注消息
     **/
    void listNewFollowMsg(Context context, ResultReceiver receiver, long lastTime);

    /**
     * 从消息中心查看msg文件
     */
    void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri uri, String fromUk, String fromName, int savePicCount, int position, CloudFile file, TransferParam transferParams);

    /**
     * 静止 云信提示弹窗
     */
    void handleClosePromptFunction(Activity activity);

    /**
     * 跳转我的至关注页面的class
     */
    Class<?> getNewFollowRecommendActivityClass();

    /**
     * 查看丰富媒体消息
     */
    Intent getRichMediaStartIntent(Context context, String msgId);

    /**
     * The message type is fetched through a call, so callers get its value at run time rather than
     * as a compile-time constant.
     */
    int getMsgTypePeople();

    int getMsgTypeGroup();

    String getMessagePullTypePush();

    /**
     * lastTimestamp is a boxed Long here, whereas listNewFollowMsg takes its time as a primitive
     * long.
     */
    void listAllMsgs(Context context, ResultReceiver receiver, boolean isNotifyAll, String lastMid, Long lastTimestamp);
}
