/*
 * Declares the messaging calls this module can make. It can pull all messages or new-follow
 * messages, with results returned through a ResultReceiver. It can also read message-type
 * constants and a class, open a message file detail screen, build a rich-media Intent, and show
 * the close prompt for rich media.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.wpfile.model.TransferParam;

/**
 * The provider class is named only as a string literal, so the compiler does not check that it
 * exists.
 */
@Caller("com.baidu.netdisk.main.provider.MCloudp2pApi")
public interface MCloudp2pApiGen {
    /**
     * 拉取所有消息，结果通过resultReceiver返回
     */
    void listAllMsgs(Context context, ResultReceiver resultReceiver, boolean isRefresh, String messagePullType, Long lastTime);

    /**
     * 拉取新关注消息，结果通过resultReceiver返回
     */
    void listNewFollowMsg(Context context, ResultReceiver resultReceiver, long lastTime);


    /**
     * 获取新关注好友推荐页面类
     */
    Class<?> getNewFollowRecommendActivityClass();

    /**
     * 获取消息类型为个人的常量
     */
    int getMsgTypePeople();

    /**
     * 获取消息类型为群类的常量
     */
    int getMsgTypeGroup();

    /**
     * 获取离线消息拉起的类型为push
     */
    String getMessagePullTypePush();

    /**
     * msgType is an int, the same type returned by getMsgTypePeople and getMsgTypeGroup. The
     * CloudFile and TransferParam are passed alongside the Uri, name and path.
     */
    void startMboxMsgFileDetailActivityBySaveMode(final Context context,
                                                         final Uri uri,
                                                         final String fileName,
                                                         final String filePath,
                                                         final int msgType,
                                                         final int fileFrom,
                                                         CloudFile cloudFile,
                                                         TransferParam xPlayParam);

    /**
     * 判断富媒体打开的文件意图
     */
    Intent getRichMediaStartIntent(final Context context, final String fileName);

    /**
     * 弹出关闭富媒体提示框
     */
    void handleClosePromptFunction(final Activity activity);
}
