/*
 * Opens a phone-setting page and reads values back from Intents through the implementation of
 * PhoneSetApiGen that the communication proxy creates on each call. The three getters return null
 * when no implementation exists, and openPhoneSetPage then does nothing.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PhoneSetCaller {

    public static void openPhoneSetPage(Context context, String url, boolean hideBottom, String callbackId) {
        PhoneSetApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PhoneSetApiGen.class);
        if (api != null) {
            api.openPhoneSetPage(context, url, hideBottom, callbackId);
        }
    }

    public static String getPhoneSetResultAction() {
        PhoneSetApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PhoneSetApiGen.class);
        if (api != null) {
            return api.getPhoneSetResultAction();
        }
        return null;
    }

    /**
     * The Intent is passed straight to the implementation, and this class reads nothing from it
     * itself.
     */
    public static String getCallbackId(Intent intent) {
        PhoneSetApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PhoneSetApiGen.class);
        if (api != null) {
            return api.getCallbackId(intent);
        }
        return null;
    }

    /**
     * Null is returned when no implementation exists, so callers must check before using the
     * number.
     */
    public static String getPhoneNum(Intent intent) {
        PhoneSetApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PhoneSetApiGen.class);
        if (api != null) {
            return api.getPhoneNum(intent);
        }
        return null;
    }
}
