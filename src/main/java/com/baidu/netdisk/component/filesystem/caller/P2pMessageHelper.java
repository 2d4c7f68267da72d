/*
 * Forwards messaging requests through an MCloudp2pApiGen fetched from CommunicationManager's proxy
 * on each call: closing a prompt, opening message file details, and listing follow and all
 * messages. It also reads message constants the same way. Queries return their results through a
 * ResultReceiver. When the lookup gives null, getters return null or -1 and void methods do
 * nothing. No state is kept here.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.wpfile.model.TransferParam;

public final class P2pMessageHelper {

    /**
     * 关闭提示功能的
     */
    public static void handleClosePromptFunction(Activity activity) {
        MCloudp2pApiGen p2pMessageApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (p2pMessageApi != null) {
            p2pMessageApi.handleClosePromptFunction(activity);
        }
    }

    /**
     * 获取富媒体页的Intent
     *
     * @param context      context
     * @param fileFullPath fileFullPath
     * @return intent
     */
    public static Intent getRichMediaStartIntent(Context context, String fileFullPath) {
        // A null Intent from a failed lookup must be checked before it is passed to startActivity.
        MCloudp2pApiGen p2pMessageApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (p2pMessageApi != null) {
            return p2pMessageApi.getRichMediaStartIntent(context, fileFullPath);
        }
        return null;
    }

    /**
     * 新消息文件显示的详情页
     *
     * @param context          context
     * @param uri              uri
     * @param p2pBDUSSString   p2pBDUSSString
     * @param msgKey           msgKey
     * @param saveMode         saveMode
     * @param operationType    operationType
     * @param fileSystemObject fileSystemObject
     * @param transferParamObj transferParamObj
     */
    public static void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri uri,
                                                                String p2pBDUSSString,
                                                                String msgKey,
                                                                int saveMode,
                                                                int operationType,
                                                                CloudFile fileSystemObject,
                                                                TransferParam transferParamObj) {
        // All eight arguments go across in order with nothing checked. saveMode and operationType
        // are plain ints whose valid values are set by the implementation, and fileSystemObject
        // and transferParamObj are passed on even when null.
        MCloudp2pApiGen p2pMessageApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (p2pMessageApi != null) {
            p2pMessageApi.startMboxMsgFileDetailActivityBySaveMode(context, uri, p2pBDUSSString, msgKey,saveMode,
                    operationType, fileSystemObject, transferParamObj);
        }
    }

    /**
     * 查询新关注人
     */
    public static void listNewFollowMsg(Context context, ResultReceiver receiver, long lastReadTime){
        // lastReadTime is forwarded unchanged. Results come only through receiver, which stays
        // silent if the lookup fails.
        MCloudp2pApiGen p2pMessageApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (p2pMessageApi != null) {
            p2pMessageApi.listNewFollowMsg(context, receiver, lastReadTime);
        }
    }

    /**
     * 获取新关注推荐的界面
     */
    public static Class<?> getNewFollowRecommendActivityClass() {
        MCloudp2pApiGen p2pMessageApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (p2pMessageApi != null) {
            return p2pMessageApi.getNewFollowRecommendActivityClass();
        }
        // Null here means no class is available, so the result cannot be used to build an Intent.
        return null;
    }

    /**
     * 查询所有消息
     *
     * @param context  上下文
     * @param receiver 查询回调
     */
    public static void listAllMsgs(Context context,ResultReceiver receiver, boolean isClickByHand,
                                   String pullType, Long callBackTime) {
        // isClickByHand, pullType and callBackTime are forwarded untouched. callBackTime is a
        // boxed Long, so a null value reaches the implementation instead of failing on unboxing
        // here.
        MCloudp2pApiGen p2pMessageApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (p2pMessageApi != null) {
            p2pMessageApi.listAllMsgs(context, receiver, isClickByHand, pullType, callBackTime);
        }
    }

    /**
     * 获取消息拉取类型push
     */
    public static String getMessagePullTypePush() {
        MCloudp2pApiGen p2pMessageApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (p2pMessageApi != null) {
            return p2pMessageApi.getMessagePullTypePush();
        }
        // Returns null rather than a string when the lookup fails, so comparing pull types needs a
        // null-tolerant equals.
        return null;
    }

    /**
     * 获取消息类型 ：人，不可用时返回 -1
     */
    public static int getMsgTypePeople() {
        MCloudp2pApiGen p2pMessageApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (p2pMessageApi != null) {
            return p2pMessageApi.getMsgTypePeople();
        }
        // Check for the -1 fallback before comparing message types with this value.
        return -1;
    }

    /**
     * 获取消息类型 ：组，不可用时返回 -1
     */
    public static int getMsgTypeGroup() {
        MCloudp2pApiGen p2pMessageApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (p2pMessageApi != null) {
            return p2pMessageApi.getMsgTypeGroup();
        }
        // Uses the same fallback as getMsgTypePeople. If both lookups fail, the two values are
        // both -1, so people and group types can no longer be told apart.
        return -1;
    }

}
