/*
 * Bridges message, follow-recommendation and rich-media features to an MCloudp2pApiGen
 * implementation obtained from the CommunicationManager proxy. Screen launches and list requests
 * return void, and list results are delivered through a ResultReceiver. The getters return an
 * Intent, a Class, a string or an int. No state is shared, and a missing implementation turns
 * launches into no-ops and getters into null or -1.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.wpfile.model.TransferParam;

/**
 * Caller impl to communicate with cloudp2p component.
 */
public final class CloudP2pCaller {

    public static void handleClosePromptFunction(Activity activity) {
        MCloudp2pApiGen mCloudp2pApiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (mCloudp2pApiGen != null) {
            mCloudp2pApiGen.handleClosePromptFunction(activity);
        }
    }

    /**
     * Returns null instead of an Intent when no implementation exists, so the result must be
     * checked before it is started.
     */
    public static Intent getRichMediaStartIntent(Context context, String msgId) {
        MCloudp2pApiGen mCloudp2pApiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (mCloudp2pApiGen != null) {
            return mCloudp2pApiGen.getRichMediaStartIntent(context, msgId);
        }
        return null;
    }

    public static void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri uri, String fileSaveName, String MD5, int msgType, int isST, CloudFile cloudFile, TransferParam transferParam) {
        MCloudp2pApiGen mCloudp2pApiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (mCloudp2pApiGen != null) {
            mCloudp2pApiGen.startMboxMsgFileDetailActivityBySaveMode(context, uri, fileSaveName, MD5, msgType, isST, cloudFile, transferParam);
        }
    }

    public static void listNewFollowMsg(Context context, ResultReceiver receiver, long lastMessageId) {
        MCloudp2pApiGen mCloudp2pApiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (mCloudp2pApiGen != null) {
            mCloudp2pApiGen.listNewFollowMsg(context, receiver, lastMessageId);
        }
    }

    /**
     * Returns a Class rather than launching anything, so the caller builds its own Intent. The
     * result is null when no implementation is present.
     */
    public static Class<?> getNewFollowRecommendActivityClass() {
        MCloudp2pApiGen mCloudp2pApiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (mCloudp2pApiGen != null) {
            return mCloudp2pApiGen.getNewFollowRecommendActivityClass();
        }
        return null;
    }

    /**
     * timestamp is a boxed Long and is forwarded as is, so a null value reaches the implementation
     * unchanged.
     */
    public static void listAllMsgs(Context context, ResultReceiver receiver, boolean isLatestMsg, String msgs, Long timestamp) {
        MCloudp2pApiGen mCloudp2pApiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (mCloudp2pApiGen != null) {
            mCloudp2pApiGen.listAllMsgs(context, receiver, isLatestMsg, msgs, timestamp);
        }
    }

    /**
     * Like the other object getters, this returns null rather than a default type string when no
     * implementation exists.
     */
    public static String getMessagePullTypePush() {
        MCloudp2pApiGen mCloudp2pApiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (mCloudp2pApiGen != null) {
            return mCloudp2pApiGen.getMessagePullTypePush();
        }
        return null;
    }

    /**
     * The message-type values are read through the implementation instead of being copied here.
     * Both type getters return -1 when it is missing, and that value should not be compared
     * against a real message type.
     */
    public static int getMsgTypePeople() {
        MCloudp2pApiGen mCloudp2pApiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (mCloudp2pApiGen != null) {
            return mCloudp2pApiGen.getMsgTypePeople();
        }
        return -1;
    }

    public static int getMsgTypeGroup() {
        MCloudp2pApiGen mCloudp2pApiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (mCloudp2pApiGen != null) {
            return mCloudp2pApiGen.getMsgTypeGroup();
        }
        return -1;
    }
}
