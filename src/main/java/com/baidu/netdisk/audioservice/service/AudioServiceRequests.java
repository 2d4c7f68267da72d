/*
 * Packs an audio-to-document request into an Intent and starts a service with it, using the action
 * and param keys declared by AudioIntentHandler. Each method first reads bduss and uid from
 * AccountUtils and returns early if checkAccount rejects them. It then builds the base intent with
 * ServiceErrorHandler.createIntent, adds service type 66 and its request fields, sets the matching
 * action, and calls startService. The action chosen here decides which job AudioIntentHandler
 * submits for the intent.
 */
package com.baidu.netdisk.audioservice.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

/**
 * 提供音频服务化的请求接口
 */
public class AudioServiceRequests extends ServiceErrorHandler {

    public static void startAudioToDoc(Context context, ResultReceiver resultReceiver, String saveName, boolean isFirst, String fsid) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // If the check fails, the method returns without starting any service. Any report to
        // resultReceiver is left to checkAccount.
        if(!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        // The bduss stored here is the one read above. AudioIntentHandler compares it with the
        // logged-in bduss, so the request is dropped if the account changes before the intent is
        // handled.
        final Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 66)
                .putExtra(AudioIntentHandler.paramIsFirst, isFirst)
                .putExtra(AudioIntentHandler.paramFsid, fsid)
                .putExtra(AudioIntentHandler.paramSaveName, saveName)
                .setAction(AudioIntentHandler.actionAudioToDoc);
        startService(context, intent);
    }

    /**
     * mboxType and msgId are stored as an int and a long. The handler reads them back with
     * defaults 1 and 0 when they are absent.
     */
    public static void startMboxAudioToDoc(Context context, ResultReceiver resultReceiver, String saveName, boolean isFirst, String fsid,
            String fromUk, String toUser, int mboxType, long msgId) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        final Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 66)
                .putExtra(AudioIntentHandler.paramIsFirst, isFirst)
                .putExtra(AudioIntentHandler.paramFsid, fsid)
                .putExtra(AudioIntentHandler.paramFromUk, fromUk)
                .putExtra(AudioIntentHandler.paramToUser, toUser)
                .putExtra(AudioIntentHandler.paramMboxType, mboxType)
                .putExtra(AudioIntentHandler.paramMsgId, msgId)
                .putExtra(AudioIntentHandler.paramSaveName, saveName)
                .setAction(AudioIntentHandler.actionMboxAudioToDoc);
        startService(context, intent);
    }

    /**
     * seKey is stored as given, even when null. The share request then sends sekey only if it is
     * non-null.
     */
    public static void startShareAudioToDoc(Context context, ResultReceiver resultReceiver, String saveName, boolean isFirst, String fsid,
            String shareId, String fromUk, String seKey) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        final Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 66)
                .putExtra(AudioIntentHandler.paramIsFirst, isFirst)
                .putExtra(AudioIntentHandler.paramFsid, fsid)
                .putExtra(AudioIntentHandler.paramShareId, shareId)
                .putExtra(AudioIntentHandler.paramFromUk, fromUk)
                .putExtra(AudioIntentHandler.paramSeKey, seKey)
                .putExtra(AudioIntentHandler.paramSaveName, saveName)
                .setAction(AudioIntentHandler.actionShareAudioToDoc);
        startService(context, intent);
    }

}
