/*
 * Static entry points that turn device requests into service intents. Each one builds an intent
 * with createIntent, sets a DSSActions action and DSSExtras extras, and passes the intent to
 * startService with a number that differs per call. All calls except checkNewDevice first read
 * bduss and uid from AccountUtils, and they start nothing when checkAccount rejects them. Results
 * come back only through the given ResultReceiver.
 */
package com.baidu.netdisk.dss.base;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig2;

public class DeviceServiceHelper extends ServiceErrorHandler {
    private static final String TAG = "DeviceServiceHelper";
    public static final int INVALID_RESULT = -1;

    public static Intent createIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, receiver);
        // Adds EXTRA_SERVICE_TYPE set to 13 to the base intent; every intent this class starts is
        // built here.
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 13);
        return intent;
    }

    public static void checkNewDevice(Context context, ResultReceiver receiver) {
        // Passes a null bduss and uid and skips checkAccount, which works because DeviceService
        // accepts IS_NEW_DEVICE without a bduss.
        startService(35, context,
                createIntent(context, null, null, receiver).setAction(DSSActions.IS_NEW_DEVICE));
    }

    public static void register(Context context, int type, String device_type, String device_addr, String register_code, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // When checkAccount returns false, the method returns without starting the service.
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        // All four register arguments are attached, whatever the type.
        startService(36, context, createIntent(context, bduss, uid, receiver)
                .setAction(DSSActions.ACTION_DEVICE_REGISTER).putExtra(DSSExtras.EXTRA_REGISTER_TYPE, type)
                .putExtra(DSSExtras.EXTRA_DEVICE_TYPE, device_type)
                .putExtra(DSSExtras.EXTRA_DEVICE_ADDR, device_addr)
                .putExtra(DSSExtras.EXTRA_REGISTER_CODE, register_code));
    }

    /**
     * 绑定设备
     */
    public static void bind(Context context, String deviceId, String deviceToken, String desc, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        startService(37, context, createIntent(context, bduss, uid, receiver)
                .setAction(DSSActions.ACTION_DEVICE_BIND).putExtra(DSSExtras.EXTRA_DSS_DEVICE_ID, deviceId)
                .putExtra(DSSExtras.EXTRA_DSS_DEVICE_TOKEN, deviceToken)
                .putExtra(DSSExtras.EXTRA_DSS_DEVICE_DESC, desc));
    }

    /**
     * 解绑设备
     */
    public static void unbind(Context context, String deviceId, String deviceToken, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        startService(216, context, createIntent(context, bduss, uid, receiver)
                .setAction(DSSActions.ACTION_DEVICE_UNBIND).putExtra(DSSExtras.EXTRA_DSS_DEVICE_ID, deviceId)
                .putExtra(DSSExtras.EXTRA_DSS_DEVICE_TOKEN, deviceToken));
    }

    /**
     * 使用已保存的推送uid绑定推送
     * @param backupStatus 备份状态
     */
    public static void bindStoredPush(Context context, int backupStatus, ResultReceiver receiver){
        // Reads the push uid stored under key_techain_push_uid. When it is null or empty, nothing
        // is started and the receiver is never called; otherwise it binds with the behavior
        // "login".
        String uid = AppConfig2.getInstance().getString("key_techain_push_uid");
        if (!TextUtils.isEmpty(uid)){
            bindPush(context,uid,"login",backupStatus, receiver);
        }
    }

    /**
     * 绑定推送
     *
     * @param push_uid         推送uid
     * @param push_behaviro    绑定推送的类型，登录时为“login”
     * @param requestCode      备份状态
     */
    public static void bindPush(Context context, String push_uid,String push_behaviro, int requestCode , ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        // requestCode is stored as EXTRA_BACKUP_STATUS, so callers pass the backup status here, as
        // bindStoredPush does.
        startService(48, context, createIntent(context, bduss, uid, receiver).setAction(DSSActions.ACTION_BIND_PUSH)
                .putExtra(DSSExtras.EXTRA_BIND_PUSH_UID, push_uid)
                .putExtra(DSSExtras.EXTRA_BACKUP_STATUS, requestCode)
                .putExtra(DSSExtras.EXTRA_BIND_PUSH_BEHAVIOR, push_behaviro));
    }

}
