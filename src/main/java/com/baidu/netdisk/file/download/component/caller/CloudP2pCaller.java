/*
 * Gives access to cloudp2p message listing, follow recommendations, rich-media intents and file
 * detail screens through an MCloudp2pApiGen proxy fetched on each call. When the proxy is null,
 * getters return fallback values: null for the Intent, Class and String results, and -1 for the
 * two message type ints. Void methods do nothing in that case. No state is shared between calls,
 * so they may come in any order.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.wpfile.model.TransferParam;

public final class CloudP2pCaller {

    /**
     * Forwards the activity only. Nothing is shown or closed here if the proxy is null.
     */
    public static void handleClosePromptFunction(Activity activity) {
        MCloudp2pApiGen cloudp2p = CommunicationManager.getInstance().getProxy()
                .create(MCloudp2pApiGen.class);
        if (cloudp2p != null) {
            cloudp2p.handleClosePromptFunction(activity);
        }
    }

    /**
     * Callers must null-check the Intent before starting it, because a null proxy yields null
     * here.
     */
    public static Intent getRichMediaStartIntent(Context context, String path) {
        MCloudp2pApiGen cloudp2p = CommunicationManager.getInstance().getProxy()
                .create(MCloudp2pApiGen.class);
        if (cloudp2p != null) {
            return cloudp2p.getRichMediaStartIntent(context, path);
        }
        return null;
    }

    /**
     * All eight arguments, including fileUk and partentPath as spelled, are forwarded in order.
     * TransferParam is not inspected here.
     */
    public static void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri file,
                                                                String fileUk,
                                                                String partentPath,
                                                                int fileSource, int sourceId,
                                                                CloudFile cloudFile,
                                                                TransferParam param) {
        MCloudp2pApiGen cloudp2p = CommunicationManager.getInstance().getProxy()
                .create(MCloudp2pApiGen.class);
        if (cloudp2p != null) {
            cloudp2p.startMboxMsgFileDetailActivityBySaveMode(context, file, fileUk, partentPath,
                    fileSource, sourceId, cloudFile, param);
        }
    }

    /**
     * timeStamp is a primitive long and is forwarded unchanged. Results come back only through
     * callback.
     */
    public static void listNewFollowMsg(Context context, ResultReceiver callback, long timeStamp) {
        MCloudp2pApiGen cloudp2p = CommunicationManager.getInstance().getProxy()
                .create(MCloudp2pApiGen.class);
        if (cloudp2p != null) {
            cloudp2p.listNewFollowMsg(context, callback, timeStamp);
        }
    }

    /**
     * Returns a Class object rather than an instance, or null when the proxy is null.
     */
    public static Class<?> getNewFollowRecommendActivityClass() {
        MCloudp2pApiGen cloudp2p = CommunicationManager.getInstance().getProxy()
                .create(MCloudp2pApiGen.class);
        if (cloudp2p != null) {
            return cloudp2p.getNewFollowRecommendActivityClass();
        }
        return null;
    }

    /**
     * timeStamp is a boxed Long, so a null value passes through to the proxy. pull_type is
     * forwarded as given, for example the string from getMessagePullTypePush.
     */
    public static void listAllMsgs(Context context, ResultReceiver callback, boolean needRead, String pull_type, Long timeStamp) {
        MCloudp2pApiGen cloudp2p = CommunicationManager.getInstance().getProxy()
                .create(MCloudp2pApiGen.class);
        if (cloudp2p != null) {
            cloudp2p.listAllMsgs(context, callback, needRead, pull_type, timeStamp);
        }
    }

    /**
     * Returns null when the proxy is null, so passing the result on to listAllMsgs would then
     * forward a null pull_type.
     */
    public static String getMessagePullTypePush() {
        MCloudp2pApiGen cloudp2p = CommunicationManager.getInstance().getProxy()
                .create(MCloudp2pApiGen.class);
        if (cloudp2p != null) {
            return cloudp2p.getMessagePullTypePush();
        }
        return null;
    }

    /**
     * Both this and getMsgTypeGroup return -1 on a null proxy, so the two results then compare
     * equal. Check for -1 before matching a message's type against either one.
     */
    public static int getMsgTypePeople() {
        MCloudp2pApiGen cloudp2p = CommunicationManager.getInstance().getProxy()
                .create(MCloudp2pApiGen.class);
        if (cloudp2p != null) {
            return cloudp2p.getMsgTypePeople();
        }
        return -1;
    }

    /**
     * Same lookup and -1 fallback as getMsgTypePeople, but it asks the proxy for the group value.
     */
    public static int getMsgTypeGroup() {
        MCloudp2pApiGen cloudp2p = CommunicationManager.getInstance().getProxy()
                .create(MCloudp2pApiGen.class);
        if (cloudp2p != null) {
            return cloudp2p.getMsgTypeGroup();
        }
        return -1;
    }
}
