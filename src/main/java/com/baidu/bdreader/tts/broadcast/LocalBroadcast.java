/*
 * Wraps LocalBroadcastManager bound to BaseApplication.mContext, so in-process components can
 * register receivers and send intents without holding their own Context. Payloads travel under
 * three shared extra keys: STR_KEY for strings, INT_KEY for ints, and BUNDLE_KEY inside an extras
 * Bundle for Serializable objects. Receivers such as PlayerControllerReceiver must read values
 * back with the same keys. A receiver passed to register stays registered until that same instance
 * is passed to unRegister.
 */
package com.baidu.bdreader.tts.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.novel.basecomponent.BaseApplication;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

public class LocalBroadcast {

    private static final String TAG = "NetdiskNovel/LocalBroadcast";

    /**
     * These keys are static but not final, so reassigning one at runtime changes the key used by
     * every sender and reader from then on.
     */
    public static String STR_KEY = "stringKey";
    public static String INT_KEY = "intKey";
    public static String BUNDLE_KEY = "bundleKey";



    /**
     * All actions go into one IntentFilter, so a single receiver hears every action in the list.
     */
    public static void register(BroadcastReceiver receiver, List<String> actions) {
        IntentFilter intentFilter = new IntentFilter();
        for(String action:actions){
            intentFilter.addAction(action);
        }
        LocalBroadcastManager.getInstance(BaseApplication.mContext).registerReceiver(receiver, intentFilter);
    }

    public static void unRegister(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(BaseApplication.mContext).unregisterReceiver(receiver);
    }

    public static void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent);
    }

    public static void sendBroadcast(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent);
    }

    public static void sendBroadcast(String action, int value) {
        Intent intent = new Intent(action);
        intent.putExtra(INT_KEY, value);
        LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent);
    }

    public static void sendBroadcast(String action, String value) {
        // Only this overload logs, and it appends the caller's stack trace so the origin of each
        // string broadcast can be traced.
        LogUtil.i(TAG, "sendBroadcast action = " + action + LogUtil.getStackTrace("sendBroadcast"));
        Intent intent = new Intent(action);
        intent.putExtra(STR_KEY, value);
        LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent);
    }

    public static void sendBroadcast(String action, String stringValue, int intValue) {
        Intent intent = new Intent(action);
        intent.putExtra(STR_KEY, stringValue);
        intent.putExtra(INT_KEY, intValue);
        LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent);
    }

    public static void sendBroadcast(String action, Serializable serializable, String value) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        // The object is wrapped in a Bundle under BUNDLE_KEY; receivers read it back from
        // getExtras(). The string value is added under STR_KEY.
        bundle.putSerializable(BUNDLE_KEY, serializable);
        intent.putExtras(bundle);
        intent.putExtra(STR_KEY, value);
        LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent);
    }
}
