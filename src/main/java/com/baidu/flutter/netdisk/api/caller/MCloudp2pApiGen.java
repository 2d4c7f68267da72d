/*
 * Declares, under a @Caller string naming a provider, message-list queries that report through a
 * ResultReceiver, a detail-screen starter, a Class getter and a prompt handler. It also declares
 * int and String constants and an Intent builder that takes a Context and a media URL String.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.wpfile.model.TransferParam;

@Caller(value = "com.baidu.netdisk.main.provider.MCloudp2pApi")
public interface MCloudp2pApiGen {
    /**
     * 返回新关注推荐页面的class对象
     */
    Class<?> getNewFollowRecommendActivityClass();

    /**
     * 关闭提示
     */
    void handleClosePromptFunction(Activity context);

    /**
     * 拉取所有类型消息
     */
    void listAllMsgs(Context context, ResultReceiver resultReceiver, boolean pullNewest, String msgType, Long timeStamp);

    /**
     * Takes timeStamp as a primitive long, while listAllMsgs above takes a boxed Long, which can
     * be null.
     */
    void listNewFollowMsg(Context context, ResultReceiver resultReceiver, long timeStamp);

    /**
     * 按保存模式打开收件箱文件详情页。
     */
    void startMboxMsgFileDetailActivityBySaveMode(Context context,
                                                  Uri dkey,
                                                  String timeStamp,
                                                  String fromUk,
                                                  int msgType,
                                                  int saveMode,
                                                  CloudFile cloudFile,
                                                  TransferParam param);

    /**
     * getMsgTypeGroup and getMsgTypePeople return ints, matching the int msgType of
     * startMboxMsgFileDetailActivityBySaveMode, while listAllMsgs takes msgType as a String.
     */
    int getMsgTypeGroup();

    int getMsgTypePeople();

    String getMessagePullTypePush();

    Intent getRichMediaStartIntent(Context context, String mediaUrl);
}
