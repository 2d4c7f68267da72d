/*
 * Forwards cloud p2p requests to an MCloudp2pApiGen proxy resolved again on each call. The class
 * holds no state. Some methods start screens, some start message queries whose answers come back
 * through a ResultReceiver, and some return values with fixed fallbacks: null for Intent, Class
 * and String, and -1 for int.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.wpfile.model.TransferParam;

/**
 * Forwards calls to the cloud p2p component through the communication proxy.
 * Every call is skipped, and a default value returned, when the component is not available.
 */
public final class CloudP2pApiCaller {

    public static void handleClosePromptFunction(Activity activity) {

        MCloudp2pApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MCloudp2pApiGen.class);
        if (null != gen) {
            gen.handleClosePromptFunction(activity);
        }
    }

    /**
     * Null when the component is missing, so check before passing the result to startActivity.
     */
    public static Intent getRichMediaStartIntent(Context context, String url) {

        Intent rich_media_start_intent = null;

        MCloudp2pApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MCloudp2pApiGen.class);
        if (null != gen) {
            rich_media_start_intent = gen.getRichMediaStartIntent(context, url);
        }

        return rich_media_start_intent;
    }

    /**
     * All eight arguments are forwarded in the same order without checks. Note that fileSize is an
     * int, so any conversion from a larger size must happen in the caller.
     */
    public static void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri mBoxFileMsgUri,
            String fileUrl, String fileName, int fileSize, int msgType, CloudFile cloudFile,
            TransferParam transferParam) {

        MCloudp2pApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MCloudp2pApiGen.class);
        if (null != gen) {
            gen.startMboxMsgFileDetailActivityBySaveMode(context, mBoxFileMsgUri, fileUrl, fileName, fileSize,
                    msgType, cloudFile, transferParam);
        }
    }

    /**
     * The callback is never invoked if the component is missing.
     */
    public static void listNewFollowMsg(Context context, ResultReceiver callback, long msgId) {

        MCloudp2pApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MCloudp2pApiGen.class);
        if (null != gen) {
            gen.listNewFollowMsg(context, callback, msgId);
        }
    }

    /**
     * Returns null when unavailable, so the class must be checked before building an Intent from
     * it.
     */
    public static Class<?> getNewFollowRecommendActivityClass() {

        Class<?> new_follow_recommend_activity_class = null;

        MCloudp2pApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MCloudp2pApiGen.class);
        if (null != gen) {
            new_follow_recommend_activity_class = gen.getNewFollowRecommendActivityClass();
        }

        return new_follow_recommend_activity_class;
    }

    /**
     * msgId is a boxed Long, so a null can be passed and is forwarded as is.
     */
    public static void listAllMsgs(Context context, ResultReceiver callback, boolean isFetchAll,
            String pullType, Long msgId) {

        MCloudp2pApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MCloudp2pApiGen.class);
        if (null != gen) {
            gen.listAllMsgs(context, callback, isFetchAll, pullType, msgId);
        }
    }

    /**
     * Null fallback, like the other String getters in this package.
     */
    public static String getMessagePullTypePush() {

        String message_pull_type_push = null;

        MCloudp2pApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MCloudp2pApiGen.class);
        if (null != gen) {
            message_pull_type_push = gen.getMessagePullTypePush();
        }

        return message_pull_type_push;
    }

    /**
     * Falls back to -1.
     */
    public static int getMsgTypePeople() {

        int msg_type_people = -1;

        MCloudp2pApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MCloudp2pApiGen.class);
        if (null != gen) {
            msg_type_people = gen.getMsgTypePeople();
        }

        return msg_type_people;
    }

    /**
     * Also falls back to -1. With the component missing, comparing a type against
     * getMsgTypePeople() and getMsgTypeGroup() gives -1 == -1 for both, so the two types look
     * equal.
     */
    public static int getMsgTypeGroup() {

        int msg_type_group = -1;

        MCloudp2pApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MCloudp2pApiGen.class);
        if (null != gen) {
            msg_type_group = gen.getMsgTypeGroup();
        }

        return msg_type_group;
    }
}
