/*
 * Forwards phone-setting page requests, and the reading of their result Intent, to the
 * PhoneSetApiGen implementation that the CommunicationManager proxy creates on each call.
 * openPhoneSetPage starts the flow, and the three getters read its outcome. With no
 * implementation, the page is not opened and every getter returns null.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PhoneSetApiCaller {
    public static void openPhoneSetPage(Context context, String oPhone, boolean isSender, String path) {
        PhoneSetApiGen phoneSetApiGen = CommunicationManager.getInstance().getProxy().create(PhoneSetApiGen.class);
        if(phoneSetApiGen != null){
            phoneSetApiGen.openPhoneSetPage(context, oPhone, isSender, path);
        }
    }

    public static String getPhoneSetResultAction() {
        PhoneSetApiGen phoneSetApiGen = CommunicationManager.getInstance().getProxy().create(PhoneSetApiGen.class);
        if(phoneSetApiGen != null){
            return phoneSetApiGen.getPhoneSetResultAction();
        }
        // Callers must handle null here before using the value as an action to match incoming
        // intents.
        return null;
    }

    public static String getCallbackId(Intent intent) {
        PhoneSetApiGen phoneSetApiGen = CommunicationManager.getInstance().getProxy().create(PhoneSetApiGen.class);
        if(phoneSetApiGen != null){
            return phoneSetApiGen.getCallbackId(intent);
        }
        return null;
    }

    public static String getPhoneNum(Intent intent) {
        PhoneSetApiGen phoneSetApiGen = CommunicationManager.getInstance().getProxy().create(PhoneSetApiGen.class);
        if(phoneSetApiGen != null){
            return phoneSetApiGen.getPhoneNum(intent);
        }
        return null;
    }

}
