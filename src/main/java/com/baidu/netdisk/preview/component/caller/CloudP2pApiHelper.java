/*
 * Bridges the preview module to messaging and sharing features exposed through MCloudp2pApiGen.
 * Each method fetches the implementation fresh from CommunicationManager's proxy and forwards its
 * arguments unchanged. When the proxy yields no implementation, void methods skip the call, object
 * getters return null and the two int getters return -1. Any result from this class may therefore
 * be a fallback rather than the implementation's value.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.wpfile.model.TransferParam;

public final class CloudP2pApiHelper {

    /**
     * If no implementation is found, nothing happens and the activity is left untouched.
     */
    public static void handleClosePromptFunction(Activity currentActivity){
        MCloudp2pApiGen cloudp2pApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (cloudp2pApi != null) {
            cloudp2pApi.handleClosePromptFunction(currentActivity);
        }
    }

    /**
     * A null Intent means either no implementation or the implementation's own null, so check it
     * before starting anything with it.
     */
    public static Intent getRichMediaStartIntent(Context context, String materialId){
        MCloudp2pApiGen cloudp2pApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (cloudp2pApi != null) {
            return cloudp2pApi.getRichMediaStartIntent(context,materialId);
        }
        return null;
    }

    /**
     * All eight arguments, including the CloudFile and TransferParam models, are handed over
     * as-is. This helper validates none of them.
     */
    public static void startMboxMsgFileDetailActivityBySaveMode(Context appContext, Uri sourceUri, String srcNativeFileOwnerId, String transferParamFileId, int reportFromWhichPageInt, int actionType, CloudFile cloudFile, TransferParam transferParam) {
        MCloudp2pApiGen cloudp2pApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (cloudp2pApi != null) {
            cloudp2pApi.startMboxMsgFileDetailActivityBySaveMode(appContext, sourceUri, srcNativeFileOwnerId, transferParamFileId, reportFromWhichPageInt, actionType, cloudFile, transferParam);
        }
    }

    /**
     * Results arrive only through resultReceiver. If the proxy has no implementation, the receiver
     * is never called.
     */
    public static void listNewFollowMsg(Context context, ResultReceiver resultReceiver, long time) {
        MCloudp2pApiGen cloudp2pApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (cloudp2pApi != null) {
            cloudp2pApi.listNewFollowMsg(context, resultReceiver, time);
        }
    }

    public static Class<?> getNewFollowRecommendActivityClass(){
        MCloudp2pApiGen cloudp2pApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (cloudp2pApi != null) {
            return cloudp2pApi.getNewFollowRecommendActivityClass();
        }
        return null;
    }

    /**
     * The time argument is a boxed Long and reaches the implementation unchanged, so a null time
     * passes straight through this helper.
     */
    public static void listAllMsgs(Context context, ResultReceiver resultReceiver, boolean isFinAsked, String pullType, Long time){
        MCloudp2pApiGen cloudp2pApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (cloudp2pApi != null) {
            cloudp2pApi.listAllMsgs(context, resultReceiver, isFinAsked, pullType, time);
        }
    }

    /**
     * Returns null when no implementation exists. A caller that feeds this value to listAllMsgs
     * would then pass null as pullType.
     */
    public static String getMessagePullTypePush(){
        MCloudp2pApiGen cloudp2pApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (cloudp2pApi != null) {
            return cloudp2pApi.getMessagePullTypePush();
        }
        return null;
    }

    public static int getMsgTypePeople(){
        MCloudp2pApiGen cloudp2pApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (cloudp2pApi != null) {
            return cloudp2pApi.getMsgTypePeople();
        }
        // -1 is the fallback when no implementation is available. getMsgTypeGroup returns the same
        // value in the same case.
        return -1;
    }

    public static int getMsgTypeGroup(){
        MCloudp2pApiGen cloudp2pApi = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (cloudp2pApi != null) {
            return cloudp2pApi.getMsgTypeGroup();
        }
        return -1;
    }

}
